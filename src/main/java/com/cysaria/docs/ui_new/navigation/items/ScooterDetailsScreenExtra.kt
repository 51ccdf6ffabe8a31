/*
 * Wraps a DocScooterPermit as a Parcelable extra for the scooter details screen and hands all
 * parceling to DocScooterPermit.
 */
package com.cysaria.docs.ui_new.navigation.items

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.docs.ui_new.cards.model.DocScooterPermit

data class ScooterDetailsScreenExtra(val docData: DocScooterPermit) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        docData.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<ScooterDetailsScreenExtra> {

        override fun createFromParcel(parcel: Parcel): ScooterDetailsScreenExtra {
            // This reads the same data that writeToParcel wrote, because the wrapper adds no
            // fields, so any change to DocScooterPermit's parcel layout carries straight through.
            return ScooterDetailsScreenExtra(DocScooterPermit.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ScooterDetailsScreenExtra?> {
            return arrayOfNulls(size)
        }
    }
}
