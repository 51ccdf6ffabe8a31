/*
 * Maps the screen state to CommonPaymentSummaryData, filling in defaults when nothing is loaded.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentSummary

import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.payment.common.CommonPaymentSummaryData

/**
 * When data is null, each reference field becomes an empty string and totalAmount becomes 0.0, so
 * callers get a value before the summary arrives.
 */
fun RenewReplaceAmendDriverLicensePaymentSummaryUiState.toPaymentSummaryData(
    journeyType: DriverLicenseJourneyType,
): CommonPaymentSummaryData = CommonPaymentSummaryData(
    journeyType = journeyType.journeyType,
    journeyRefNo = data?.journeyRefNo.orEmpty(),
    rtaPaymentReference = data?.rtaPaymentReference.orEmpty(),
    invoiceNumber = data?.invoiceNumber.orEmpty(),
    totalAmount = data?.totalAmountDue ?: 0.0,
)
