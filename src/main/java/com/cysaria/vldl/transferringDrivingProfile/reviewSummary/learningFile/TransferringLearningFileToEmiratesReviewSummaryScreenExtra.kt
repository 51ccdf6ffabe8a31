/*
 * Passes the learning file transfer's optional licensing auth, application reference number,
 * destination emirate and transfer reason to the review summary screen through a Parcel.
 * writeToParcel writes the fields in declaration order, the Parcel constructor reads them back in
 * that same order, and CREATOR is the framework's entry point.
 */
package com.cysaria.vldl.transferringDrivingProfile.reviewSummary.learningFile

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth

data class TransferringLearningFileToEmiratesReviewSummaryScreenExtra(
    val licensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val destinationEmirate: String,
    val transferReasonDescription: String
) : Parcelable {
    /**
     * Each !! throws a NullPointerException if the parcel holds null at that position, because all
     * three properties are non-null Strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(TransferringLearningFileToEmiratesReviewSummaryScreenExtra::class.java.classLoader),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(licensingAuth, flags)
        parcel.writeString(appReferenceNo)
        parcel.writeString(destinationEmirate)
        parcel.writeString(transferReasonDescription)
    }

    companion object CREATOR :
        Parcelable.Creator<TransferringLearningFileToEmiratesReviewSummaryScreenExtra> {
        override fun createFromParcel(parcel: Parcel): TransferringLearningFileToEmiratesReviewSummaryScreenExtra {
            return TransferringLearningFileToEmiratesReviewSummaryScreenExtra(parcel)
        }

        override fun newArray(size: Int): Array<TransferringLearningFileToEmiratesReviewSummaryScreenExtra?> {
            return arrayOfNulls(size)
        }
    }
}
