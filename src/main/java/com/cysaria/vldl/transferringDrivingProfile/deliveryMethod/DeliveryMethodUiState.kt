/*
 * Holds the delivery-method screen's UI state, which carries only the shared common state.
 */
package com.cysaria.vldl.transferringDrivingProfile.deliveryMethod

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class DeliveryMethodUiState(
    override val commonUiState: CommonUiState = CommonUiState(),
) : BaseCommonUiState {

    /**
     * Satisfies the interface's copy hook by swapping in the given common state.
     */
    override fun copyData(commonUiState: CommonUiState): DeliveryMethodUiState {
        return copy(commonUiState = commonUiState)
    }
}
