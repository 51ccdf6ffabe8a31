/*
 * Immutable screen state: two bottom-sheet flags, hidden by default, plus the shared common UI
 * state.
 */
package com.cysaria.vldl.onboarding.identityverification

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class CommonOnboardingIdentityVerificationUiState(
    val showPhoneVerificationSheet: Boolean = false,
    val showOtpVerificationSheet: Boolean = false,
    override val commonUiState: CommonUiState = CommonUiState(),
) : BaseCommonUiState {

    /**
     * Swaps only the common state; both sheet flags carry over unchanged.
     */
    override fun copyData(commonUiState: CommonUiState) = copy(commonUiState = commonUiState)
}
