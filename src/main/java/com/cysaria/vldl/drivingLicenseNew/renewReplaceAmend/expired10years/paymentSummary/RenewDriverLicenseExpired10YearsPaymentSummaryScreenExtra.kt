/*
 * Parcelable arguments for the expired-10-years renewal payment-summary screen. They carry
 * optional guest auth, the application reference number and short driver details, and journeyType
 * falls back to OPEN_LEARNING_FILE when omitted.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentSummary

import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.vldl.dao.driver.detailedInfo.ShortDriverInfoDetails

import kotlinx.parcelize.Parcelize

@Parcelize
data class RenewDriverLicenseExpired10YearsPaymentSummaryScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val shortDriverInfoDetails: ShortDriverInfoDetails,
    val journeyType: DriverLicenseJourneyType = DriverLicenseJourneyType.OPEN_LEARNING_FILE,
) : Parcelable
