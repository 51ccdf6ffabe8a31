/*
 * Screen state holding a text field plus the shared common UI state. The `copyData` override lets
 * common handlers replace only the common part.
 */
package com.cysaria.services.fines.blackpoint.received.declare

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class ReceivedDeclareBlackPointsUiState(val tempResult: String = "", override val commonUiState: CommonUiState = CommonUiState()) :BaseCommonUiState{
    /**
     * Copies with the new common state while keeping `tempResult` unchanged.
     */
    override fun copyData(commonUiState: CommonUiState): ReceivedDeclareBlackPointsUiState {
        return copy(commonUiState = commonUiState)
    }
}
