/*
 * Payment-summary screen state: the invoice summary response, null until set, plus the shared
 * common UI state.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentSummary

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse

data class RenewDriverLicenseExpired10YearsPaymentSummaryUiState(
    val data: DrivingLicenseInvoiceSummaryResponse? = null,
    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {
    /**
     * Replaces only commonUiState and keeps data, so code working through BaseCommonUiState can
     * update it generically.
     */
    override fun copyData(commonUiState: CommonUiState): RenewDriverLicenseExpired10YearsPaymentSummaryUiState {
        return copy(commonUiState = commonUiState)
    }
}
