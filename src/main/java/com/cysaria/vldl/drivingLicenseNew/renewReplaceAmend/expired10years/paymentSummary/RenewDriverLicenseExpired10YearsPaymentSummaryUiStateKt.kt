/*
 * Converts the payment summary screen state into the shared payment summary data, passing along
 * the journey type's own code.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentSummary

import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.payment.common.CommonPaymentSummaryData

/**
 * Missing invoice data gives empty strings and a zero total instead of nulls; for example, data =
 * null yields a totalAmount of 0.0.
 */
internal fun RenewDriverLicenseExpired10YearsPaymentSummaryUiState.toPaymentSummaryData(journeyType: DriverLicenseJourneyType): CommonPaymentSummaryData = CommonPaymentSummaryData(
    journeyType = journeyType.journeyType,
    journeyRefNo = this.data?.journeyRefNo.orEmpty(),
    rtaPaymentReference = this.data?.rtaPaymentReference.orEmpty(),
    invoiceNumber = this.data?.invoiceNumber.orEmpty(),
    totalAmount = this.data?.totalAmountDue ?: 0.0,
)
