/*
 * Holds the delivery method screen state, which wraps only the shared `CommonUiState` for loading
 * and error handling.
 */
package com.cysaria.vldl.changeVehicleOwnership.deliveryMethod

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class ChangeVehicleOwnershipDeliveryMethodUiState(
    override val commonUiState: CommonUiState = CommonUiState(),
) : BaseCommonUiState {
    /**
     * Lets shared screen code replace the common state without knowing the concrete type.
     */
    override fun copyData(commonUiState: CommonUiState): ChangeVehicleOwnershipDeliveryMethodUiState {
        return copy(commonUiState = commonUiState)
    }
}
