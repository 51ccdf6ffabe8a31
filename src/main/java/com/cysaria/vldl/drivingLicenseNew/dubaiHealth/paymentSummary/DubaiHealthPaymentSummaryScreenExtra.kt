/*
 * Parcelable bundle of inputs for the payment summary screen: optional guest auth, the application
 * reference, and an invoice summary that may already have been fetched.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentSummary

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import kotlinx.parcelize.Parcelize

@Parcelize
data class DubaiHealthPaymentSummaryScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val invoiceSummaryResponse: DrivingLicenseInvoiceSummaryResponse?,
    val journeyType: DriverLicenseJourneyType = DriverLicenseJourneyType.DUBAI_HEALTH,
) : Parcelable
