/*
 * Maps the screen state into the shared CommonPaymentSummaryData passed to the common payment
 * flow.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.summary

import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.payment.common.CommonPaymentSummaryData

/**
 * Missing invoice data does not fail: with data null, each reference field becomes an empty string
 * and totalAmount becomes 0.0.
 */
fun ModifyPermitCategoryPaymentSummaryUiState.toPaymentSummaryData(
    journeyType: DriverLicenseJourneyType
) = CommonPaymentSummaryData(
    journeyType = journeyType.journeyType,
    journeyRefNo = data?.journeyRefNo ?: "",
    rtaPaymentReference = data?.rtaPaymentReference ?: "",
    invoiceNumber = data?.invoiceNumber ?: "",
    totalAmount = data?.totalAmountDue ?: 0.0,
)
