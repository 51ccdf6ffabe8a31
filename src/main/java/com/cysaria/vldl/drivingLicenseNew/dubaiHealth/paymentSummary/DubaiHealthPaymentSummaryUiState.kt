/*
 * Holds the invoice summary and the shared UI flags for the payment summary screen, and maps them
 * into the common payment summary model.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentSummary

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.payment.common.CommonPaymentSummaryData

data class DubaiHealthPaymentSummaryUiState(
    val data: DrivingLicenseInvoiceSummaryResponse? = null,
    override val commonUiState: CommonUiState = CommonUiState(),
) : BaseCommonUiState {
    /**
     * Lets shared handlers replace only the common loading and error state, keeping any loaded
     * invoice data.
     */
    override fun copyData(commonUiState: CommonUiState): DubaiHealthPaymentSummaryUiState {
        return this.copy(commonUiState = commonUiState)
    }
}

/**
 * Fills any missing value with an empty string, or 0.0 for the total, so the mapping never fails
 * before a summary arrives; null data gives totalAmount 0.0 and empty references.
 */
internal fun DubaiHealthPaymentSummaryUiState.toPaymentSummaryData(
    journeyType: DriverLicenseJourneyType,
) = CommonPaymentSummaryData(
    journeyType = journeyType.journeyType,
    journeyRefNo = data?.journeyRefNo.orEmpty(),
    rtaPaymentReference = data?.rtaPaymentReference.orEmpty(),
    invoiceNumber = data?.invoiceNumber.orEmpty(),
    totalAmount = data?.totalAmountDue ?: 0.0
)
