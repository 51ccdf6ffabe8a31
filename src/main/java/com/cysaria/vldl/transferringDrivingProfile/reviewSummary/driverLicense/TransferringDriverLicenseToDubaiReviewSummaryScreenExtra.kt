/*
 * Carries the optional licensing auth and the shipping details to the review summary screen as a
 * Parcelable. The Parcel constructor reads the fields back in the same order that writeToParcel
 * writes them, and CREATOR lets the framework rebuild instances.
 */
package com.cysaria.vldl.transferringDrivingProfile.reviewSummary.driverLicense

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.model.ShippingDetails

data class TransferringDriverLicenseToDubaiReviewSummaryScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val shippingDetails: ShippingDetails
) : Parcelable {
    /**
     * This reads the nullable auth first and then lets ShippingDetails.CREATOR read its own fields
     * from the same position, so the order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(
            TransferringDriverLicenseToDubaiReviewSummaryScreenExtra::class.java.classLoader
        ),
        ShippingDetails.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(guestLicensingAuth, flags)
        // ShippingDetails is written inline without a class marker, so it is read back with its
        // CREATOR directly rather than with readParcelable.
        shippingDetails.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransferringDriverLicenseToDubaiReviewSummaryScreenExtra> {
        override fun createFromParcel(parcel: Parcel): TransferringDriverLicenseToDubaiReviewSummaryScreenExtra {
            return TransferringDriverLicenseToDubaiReviewSummaryScreenExtra(parcel)
        }

        override fun newArray(size: Int): Array<TransferringDriverLicenseToDubaiReviewSummaryScreenExtra?> {
            return arrayOfNulls(size)
        }
    }
}
