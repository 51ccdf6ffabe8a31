/*
 * Wraps a DocData as a Parcelable extra for the plates details screen and hands all parceling to
 * DocData itself.
 */
package com.cysaria.docs.ui_new.navigation.items

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.docs.dao.DocData

data class PlatesDetailsScreenExtra(val docData: DocData) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The wrapper writes nothing of its own, so the parcel holds only DocData's layout, and
        // createFromParcel reads it back through DocData.CREATOR.
        docData.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<PlatesDetailsScreenExtra> {

        override fun createFromParcel(parcel: Parcel): PlatesDetailsScreenExtra {
            return PlatesDetailsScreenExtra(DocData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<PlatesDetailsScreenExtra?> {
            return arrayOfNulls(size)
        }
    }
}
