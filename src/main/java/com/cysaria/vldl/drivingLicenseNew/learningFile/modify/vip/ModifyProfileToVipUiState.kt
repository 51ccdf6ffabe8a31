/*
 * Holds the screen's UI state: a terms-acceptance flag and the shared common state.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.vip

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class ModifyProfileToVipUiState(
    val acceptTermsConditions: MutableState<Boolean> = mutableStateOf(value = false),
    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {
    /**
     * The data-class copy keeps the same acceptTermsConditions MutableState, so the old and new
     * states share one flag.
     */
    override fun copyData(commonUiState: CommonUiState): ModifyProfileToVipUiState =
        this.copy(commonUiState = commonUiState)
}
