/*
 * Holds only the common UI state; copyData uses the data-class copy so the shared handler can swap
 * that state while keeping this concrete type.
 */
package com.cysaria.services.fines.pay_public_fines.success_screen

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class SuccessScreenForPublicTransportFinesViewState(override val commonUiState: CommonUiState = CommonUiState()) :
    BaseCommonUiState {
    override fun copyData(commonUiState: CommonUiState): SuccessScreenForPublicTransportFinesViewState {
        return copy(commonUiState = commonUiState)
    }
}
