/*
 * Maps the screen state to the shared payment summary data for a given journey type.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary

import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.payment.common.CommonPaymentSummaryData

/**
 * With no invoice data, each text field becomes an empty string and the total becomes 0.0.
 */
fun NewDriverLicensePaymentSummaryUiState.toPaymentSummaryData(
    journeyType: DriverLicenseJourneyType
) = CommonPaymentSummaryData(
    journeyType = journeyType.journeyType,
    journeyRefNo = this.data?.journeyRefNo ?: "",
    rtaPaymentReference = this.data?.rtaPaymentReference ?: "",
    invoiceNumber = this.data?.invoiceNumber ?: "",
    totalAmount = this.data?.totalAmountDue ?: 0.0
)
