/*
 * Holds the payment summary screen state, an optional invoice summary plus the shared common UI
 * state, and maps it into the generic payment summary input.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.paymentSummary

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.payment.common.CommonPaymentSummaryData

data class LearningPermitPaymentSummaryUiState(
    val data: DrivingLicenseInvoiceSummaryResponse? = null,
    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {
    /**
     * Lets shared handlers replace only the common part, keeping any loaded invoice data.
     */
    override fun copyData(commonUiState: CommonUiState): LearningPermitPaymentSummaryUiState {
        return this.copy(
            commonUiState = commonUiState
        )
    }
}

/**
 * Before data arrives, each text field maps to an empty string and the total to 0.0, so this never
 * returns nulls.
 */
fun LearningPermitPaymentSummaryUiState.toPaymentSummaryData(journeyType: DriverLicenseJourneyType): CommonPaymentSummaryData{
    return CommonPaymentSummaryData(
        journeyType = journeyType.journeyType,
        journeyRefNo = data?.journeyRefNo.orEmpty(),
        rtaPaymentReference = data?.rtaPaymentReference.orEmpty(),
        invoiceNumber = data?.invoiceNumber.orEmpty(),
        totalAmount = data?.totalAmountDue ?: 0.0
    )
}
