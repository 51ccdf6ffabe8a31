/*
 * Screen state for the consent step that holds only the shared CommonUiState. copyData lets
 * generic handlers replace that part while keeping this concrete type.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.consentForModify

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class ConsentForModifyPermitViewState(
    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {
    override fun copyData(commonUiState: CommonUiState): ConsentForModifyPermitViewState {
        return copy(commonUiState = commonUiState)
    }
}
