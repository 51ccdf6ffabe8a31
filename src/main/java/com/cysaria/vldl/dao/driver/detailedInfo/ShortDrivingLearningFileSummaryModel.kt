/*
 * Carries a driving institute's name, email and mobile number between Android components through
 * hand-written Parcelable code. writeToParcel and the Creator must handle the three strings in the
 * same order, because a Parcel is read back positionally. The static CREATOR field is what the
 * Android framework looks up to rebuild instances.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import android.os.Parcel
import android.os.Parcelable

data class ShortDrivingLearningFileSummaryModel(
    val drivingInstituteName: String?,
    val email: String?,
    val mobile: String?
) : Parcelable {
    /**
     * Returns zero because only plain strings are written, with no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(drivingInstituteName)
            writeString(email)
            writeString(mobile)
        }
    }

    class Creator : Parcelable.Creator<ShortDrivingLearningFileSummaryModel> {
        override fun createFromParcel(parcel: Parcel): ShortDrivingLearningFileSummaryModel {
            with(parcel) {
                return ShortDrivingLearningFileSummaryModel(
                    drivingInstituteName = readString(),
                    email = readString(),
                    mobile = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<ShortDrivingLearningFileSummaryModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShortDrivingLearningFileSummaryModel> = Creator()
    }
}
