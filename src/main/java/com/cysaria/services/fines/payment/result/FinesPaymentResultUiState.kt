/*
 * Holds only the shared common screen state for the fines payment result screen, with copyData
 * rebuilding it around a new one.
 */
package com.cysaria.services.fines.payment.result

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class FinesPaymentResultUiState(
    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {
    override fun copyData(commonUiState: CommonUiState): FinesPaymentResultUiState =
        copy(commonUiState = commonUiState)
}
