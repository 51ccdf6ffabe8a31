/*
 * Carries the optional guest licensing auth, the chosen license action and the shipping details to
 * the review summary screen as a Parcelable. Its hand-written parceling writes and reads the three
 * fields in one fixed order.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.reviewSummary

import android.os.Parcel
import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.deliveryMethods.model.RenewReplaceAmendDriverLicenseShippingDetails
import kotlinx.parcelize.parcelableCreator

data class RenewReplaceAmendDriverLicenseReviewSummaryScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val driverLicenseAction: DriverLicenseAction,
    val shippingDetails: RenewReplaceAmendDriverLicenseShippingDetails
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RenewReplaceAmendDriverLicenseReviewSummaryScreenExtra> {
        override fun createFromParcel(parcel: Parcel): RenewReplaceAmendDriverLicenseReviewSummaryScreenExtra {
            // Reads fields in the order writeToParcel wrote them. The action name must be
            // non-null, or a NullPointerException follows, and must match a DriverLicenseAction
            // constant, or valueOf throws IllegalArgumentException.
            return RenewReplaceAmendDriverLicenseReviewSummaryScreenExtra(
                parcel.readParcelable(RenewReplaceAmendDriverLicenseReviewSummaryScreenExtra::class.java.classLoader),
                DriverLicenseAction.valueOf(parcel.readString()!!),
                parcelableCreator<RenewReplaceAmendDriverLicenseShippingDetails>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RenewReplaceAmendDriverLicenseReviewSummaryScreenExtra?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(guestLicensingAuth, flags)
        parcel.writeString(driverLicenseAction.name)
        // Details are written inline, not through writeParcelable, so no class-name header
        // precedes them and createFromParcel must read them with their own creator.
        shippingDetails.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
