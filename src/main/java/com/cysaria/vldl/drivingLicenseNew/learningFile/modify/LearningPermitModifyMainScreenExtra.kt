/*
 * Bundles an optional guest licensing auth with an eligibility response so they can be passed to
 * the modify main screen as one Parcelable extra. Both are written and read back in the same fixed
 * order, and the application reference number is derived from the response.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify

import android.os.Parcel
import android.os.Parcelable

import com.cysaria.common.dao.vldl.GetCheckEligibilityResponse
import com.cysaria.common.dao.vldl.LicensingAuth

data class LearningPermitModifyMainScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val checkEligibilityResponse: GetCheckEligibilityResponse
) : Parcelable {
    /**
     * Falls back to an empty string when the response carries no reference number.
     */
    val appReferenceNo: String
        get() = checkEligibilityResponse.applicationReferenceNo.orEmpty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(guestLicensingAuth, flags)
        dest.writeParcelable(checkEligibilityResponse, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LearningPermitModifyMainScreenExtra> {
            // Reads must match the write order, auth first and then the response, which is
            // asserted non-null.
            override fun createFromParcel(parcel: Parcel) =
                LearningPermitModifyMainScreenExtra(
                    parcel.readParcelable(LearningPermitModifyMainScreenExtra::class.java.classLoader),
                    parcel.readParcelable(LearningPermitModifyMainScreenExtra::class.java.classLoader)!!
                )
            override fun newArray(size: Int) =
                arrayOfNulls<LearningPermitModifyMainScreenExtra?>(size)
        }
    }
}
