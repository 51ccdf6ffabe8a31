/*
 * Parcelable wrapper around DocData for handing a driving license document to a details screen,
 * and it parcels only the wrapped DocData.
 */
package com.cysaria.docs.ui_new.navigation.items

import android.os.Parcel
import android.os.Parcelable

import com.cysaria.docs.dao.DocData

data class DrivingLicenseDetailsScreenExtra(val docData: DocData) :
    Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {

        docData.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DrivingLicenseDetailsScreenExtra> {
        override fun createFromParcel(parcel: Parcel): DrivingLicenseDetailsScreenExtra {
            // Reads back what writeToParcel wrote by delegating to DocData's creator at the
            // current parcel position.
            return DrivingLicenseDetailsScreenExtra(DocData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<DrivingLicenseDetailsScreenExtra?> {
            return arrayOfNulls(size)
        }
    }
}
