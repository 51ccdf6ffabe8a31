/*
 * Carries the inputs for the payment summary screen as one Parcelable value, so it can be passed
 * between Android components.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary

import android.os.Parcelable
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.vldl.dao.driver.detailedInfo.ShortDriverInfoDetails
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the Parcelable code from these constructor properties; journeyType defaults to
 * issuing a new license when not given.
 */
@Parcelize
data class NewDriverLicensePaymentSummaryScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val shortDriverInfoDetails: ShortDriverInfoDetails,
    val invoiceSummaryResponse: DrivingLicenseInvoiceSummaryResponse?,
    val selectedPaymentOptionId: NewDriverLicensePaymentOptions?,
    val journeyType: DriverLicenseJourneyType = DriverLicenseJourneyType.ISSUE_NEW_DRIVER_LICENSE
) : Parcelable
