/*
 * Holds the screen's state, which is just the shared CommonUiState. copyData lets common handler
 * code replace that part while keeping this concrete state type.
 */
package com.cysaria.vldl.cancel_vehicle_registration.select_courier_type

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class CancelVehicleRegistrationCourierDeliveryMethodScreenViewState(
    override val commonUiState: CommonUiState = CommonUiState()
): BaseCommonUiState {
    override fun copyData(commonUiState: CommonUiState): CancelVehicleRegistrationCourierDeliveryMethodScreenViewState {
        return copy(commonUiState = commonUiState)
    }
}
