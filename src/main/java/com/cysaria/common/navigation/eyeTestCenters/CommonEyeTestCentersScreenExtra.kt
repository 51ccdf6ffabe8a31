/*
 * Carries one flag between screens as a Parcelable, written as an int and read back as true for
 * any nonzero int.
 */
package com.cysaria.common.navigation.eyeTestCenters

import android.os.Parcel
import android.os.Parcelable

data class CommonEyeTestCentersScreenExtra(
    val needMedicalAssessment: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only this single int is written, so createFromParcel must read exactly one int to stay
        // aligned.
        parcel.writeInt(if (needMedicalAssessment) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CommonEyeTestCentersScreenExtra> {
        override fun createFromParcel(parcel: Parcel) = CommonEyeTestCentersScreenExtra(
            needMedicalAssessment = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<CommonEyeTestCentersScreenExtra>(size)
    }
}
