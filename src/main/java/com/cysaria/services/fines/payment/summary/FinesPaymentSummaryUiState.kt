/*
 * Screen state for the fines payment summary: the invoice summary model, null until it is set,
 * plus the shared common UI state.
 */
package com.cysaria.services.fines.payment.summary

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.services.dao.salik.blackpoints.FinesInvoiceSummaryModel

data class FinesPaymentSummaryUiState(
    val data: FinesInvoiceSummaryModel? = null,
    override val commonUiState : CommonUiState = CommonUiState()
) : BaseCommonUiState{

    /**
     * Replaces only `commonUiState` and keeps `data` as it is, so callers that see this state only
     * through `BaseCommonUiState` can update the common part.
     */
    override fun copyData(commonUiState: CommonUiState): FinesPaymentSummaryUiState {
        return this.copy(
            commonUiState = commonUiState
        )
    }

}
