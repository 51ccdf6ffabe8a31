/*
 * Parcelable bundle of the payment summary screen's arguments; the guest licensing auth may be
 * null, and the journey type is derived rather than stored.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentSummary

import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.vldl.dao.driver.detailedInfo.DriverInfoModel
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction

import kotlinx.parcelize.Parcelize

@Parcelize
data class RenewReplaceAmendDriverLicensePaymentSummaryScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val driverInfoModel: DriverInfoModel,
    val driverLicenseAction: DriverLicenseAction,
) : Parcelable {
    /**
     * Read from the action on each call, so it cannot drift from driverLicenseAction.
     */
    fun getJourneyType(): DriverLicenseJourneyType = driverLicenseAction.journeyType
}
