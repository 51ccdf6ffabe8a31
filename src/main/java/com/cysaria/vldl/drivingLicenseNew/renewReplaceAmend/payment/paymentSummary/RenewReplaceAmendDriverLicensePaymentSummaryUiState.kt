/*
 * Holds the payment summary screen state: the invoice summary, which is null until loaded, plus
 * the shared common UI state.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentSummary

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse

data class RenewReplaceAmendDriverLicensePaymentSummaryUiState(
    val data: DrivingLicenseInvoiceSummaryResponse? = null,
    override val commonUiState: CommonUiState = CommonUiState(),
) : BaseCommonUiState {
    /**
     * Replaces only the common part, so the loaded invoice data survives updates to common state.
     */
    override fun copyData(commonUiState: CommonUiState): RenewReplaceAmendDriverLicensePaymentSummaryUiState =
        copy(commonUiState = commonUiState)
}
