/*
 * Holds UI state for the Dubai Health main screen: the health-issues yes/no answer in Compose
 * state, plus the shared common state. Proceed becomes enabled once any answer is chosen.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.components.yesNo.YesNoEnum

data class DubaiHealthMainUiState(
    val hasHealthIssues: MutableState<YesNoEnum?> = mutableStateOf(null),
    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {
    /**
     * copy keeps the same hasHealthIssues MutableState reference, so the user's answer survives
     * updates to the common state.
     */
    override fun copyData(commonUiState: CommonUiState): DubaiHealthMainUiState {
        return this.copy(commonUiState = commonUiState)
    }

    /**
     * This is recomputed whenever hasHealthIssues changes: YES or NO enables the button, and null
     * disables it.
     */
    val isProceedButtonEnabled by derivedStateOf {
        this.hasHealthIssues.value != null
    }
}
