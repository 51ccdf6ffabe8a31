/*
 * Carries the guest licensing auth, the chosen learning permit action and the shipping details
 * into the review summary screen as a Parcelable. writeToParcel writes the three values in a fixed
 * order, and CREATOR reads them back in that same order, so any change to one side must be matched
 * on the other.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.reviewSummary

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.drivingLicenseNew.learningFile.deliveryMethods.LearningPermitAction
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.deliveryMethods.model.RenewReplaceAmendDriverLicenseShippingDetails
import kotlinx.parcelize.parcelableCreator

data class LearningPermitReviewSummaryScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val learningPermitAction: LearningPermitAction,
    val shippingDetails: RenewReplaceAmendDriverLicenseShippingDetails
) : Parcelable {



    /**
     * The action is stored by its enum name, so renaming a constant breaks parcels written with
     * the old name. The shipping details write their fields directly into this parcel with no
     * class header, which is why CREATOR reads them through their own creator.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(guestLicensingAuth, flags)
        parcel.writeString(learningPermitAction.name)
        shippingDetails.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LearningPermitReviewSummaryScreenExtra> {
            override fun createFromParcel(parcel: Parcel) : LearningPermitReviewSummaryScreenExtra {
                return LearningPermitReviewSummaryScreenExtra(
                    parcel.readParcelable(LearningPermitReviewSummaryScreenExtra::class.java.classLoader),
                    LearningPermitAction.valueOf(parcel.readString()!!),
                    parcelableCreator<RenewReplaceAmendDriverLicenseShippingDetails>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) : Array<LearningPermitReviewSummaryScreenExtra?> {
                return arrayOfNulls(size)
            }
        }
    }
}
