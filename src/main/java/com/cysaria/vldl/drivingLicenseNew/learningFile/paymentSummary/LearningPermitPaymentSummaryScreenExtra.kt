/*
 * Bundles the arguments the learning permit payment summary screen receives; the journey type
 * comes from the chosen permit action instead of being stored.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.paymentSummary

import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.vldl.drivingLicenseNew.learningFile.deliveryMethods.LearningPermitAction

import kotlinx.parcelize.Parcelize

@Parcelize
data class LearningPermitPaymentSummaryScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val learningPermitAction: LearningPermitAction
) : Parcelable {
    /**
     * Computed on each read, so it always matches the action.
     */
    val journeyType: DriverLicenseJourneyType get() = learningPermitAction.journeyType
}
