/*
 * Holds an optional licensing auth, an application reference number and a status message, and
 * flattens them to and from a Parcel so they travel as one Parcelable value.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.approvedApplication

import android.os.Parcel
import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth

data class ModifyLearningPermitApprovedScreenExtra(val licensingAuth: LicensingAuth?, val appReferenceNo: String, val statusMessage: String) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ModifyLearningPermitApprovedScreenExtra> {
        override fun createFromParcel(parcel: Parcel): ModifyLearningPermitApprovedScreenExtra {
            // Fields are read in the same order that writeToParcel writes them. Changing one order
            // without the other would swap the two strings or break the read.
            return ModifyLearningPermitApprovedScreenExtra(
                parcel.readParcelable(ModifyLearningPermitApprovedScreenExtra::class.java.classLoader),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ModifyLearningPermitApprovedScreenExtra?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(licensingAuth, flags)
        dest.writeString(appReferenceNo)
        dest.writeString(statusMessage)
    }
}
