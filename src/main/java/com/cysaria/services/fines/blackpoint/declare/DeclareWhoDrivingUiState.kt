/*
 * Keeps the chosen driving option (null by default) and a mobile-verification flag (false by
 * default) in Compose MutableState cells beside the shared CommonUiState.
 */
package com.cysaria.services.fines.blackpoint.declare

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class DeclareWhoDrivingUiState(
    val selectedDeclareWhoDrivingOptions: MutableState<DeclareWhoDrivingOptions?> = mutableStateOf(null),
    val mobileVerificationDoneSuccessfully: MutableState<Boolean> = mutableStateOf(false),
    override val commonUiState: CommonUiState = CommonUiState(),
): BaseCommonUiState {
    /**
     * Data-class copy is shallow, so the result shares the same option and flag MutableState cells
     * with this instance and replaces only commonUiState.
     */
    override fun copyData(commonUiState: CommonUiState): DeclareWhoDrivingUiState {
        return copy(commonUiState = commonUiState)
    }
}
