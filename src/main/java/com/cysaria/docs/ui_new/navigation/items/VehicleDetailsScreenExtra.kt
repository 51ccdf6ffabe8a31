/*
 * Wraps a DocData as a Parcelable extra for the vehicle details screen and hands all parceling to
 * DocData.
 */
package com.cysaria.docs.ui_new.navigation.items

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.docs.dao.DocData

data class VehicleDetailsScreenExtra(val docData: DocData) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        docData.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<VehicleDetailsScreenExtra> {

        override fun createFromParcel(parcel: Parcel): VehicleDetailsScreenExtra {
            // This must mirror writeToParcel, which writes only docData, so DocData.CREATOR
            // consumes the whole payload.
            return VehicleDetailsScreenExtra(DocData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<VehicleDetailsScreenExtra?> {
            return arrayOfNulls(size)
        }
    }
}
