/*
 * Wraps a DocDrivingLearningPermit as a Parcelable so it can be handed to a details screen, and
 * the parcel layout is exactly that of the wrapped permit.
 */
package com.cysaria.docs.ui_new.navigation.items

import android.os.Parcel
import android.os.Parcelable

import com.cysaria.docs.ui_new.cards.model.DocDrivingLearningPermit

data class DrivingLearningPermitDetailsScreenExtra (val docData: DocDrivingLearningPermit) :
    Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {

        // Nothing of its own is written, so createFromParcel can rebuild the permit directly from
        // the same parcel position.
        docData.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DrivingLearningPermitDetailsScreenExtra> {
        override fun createFromParcel(parcel: Parcel): DrivingLearningPermitDetailsScreenExtra {
            return DrivingLearningPermitDetailsScreenExtra(DocDrivingLearningPermit.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<DrivingLearningPermitDetailsScreenExtra?> {
            return arrayOfNulls(size)
        }
    }
}
