/*
 * Holds payment summary screen state: the shared common state and an invoice summary that is null
 * until set.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse

data class NewDriverLicensePaymentSummaryUiState(
    override val commonUiState: CommonUiState = CommonUiState(),
    val data: DrivingLicenseInvoiceSummaryResponse? = null
) : BaseCommonUiState {
    /**
     * Swaps in new common state and keeps the invoice data unchanged.
     */
    override fun copyData(commonUiState: CommonUiState): NewDriverLicensePaymentSummaryUiState {
        return copy(commonUiState = commonUiState)
    }
}
