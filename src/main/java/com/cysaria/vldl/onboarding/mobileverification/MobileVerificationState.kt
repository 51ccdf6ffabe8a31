/*
 * Mobile verification screen state: a confirmBtnState flag, true by default, plus the shared
 * common UI state.
 */
package com.cysaria.vldl.onboarding.mobileverification

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class MobileVerificationState(
    val confirmBtnState: Boolean = true,
    override val commonUiState: CommonUiState = CommonUiState()
): BaseCommonUiState {

    /**
     * Keeps confirmBtnState as it is when only the common state changes.
     */
    override fun copyData(commonUiState: CommonUiState): MobileVerificationState {
        return copy(commonUiState = commonUiState)
    }
}
