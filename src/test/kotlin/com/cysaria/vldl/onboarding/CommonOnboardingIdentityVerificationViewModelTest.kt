/*
 * Feeds identity verification events straight into the view model with no backend, then checks the
 * sheet flags and the loader flag in its state.
 */
package com.cysaria.vldl.onboarding

import com.cysaria.common.events.VLDLEvents
import com.cysaria.vldl.onboarding.identityverification.CommonOnboardingIdentityVerificationViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Onboarding's identity verification: the phone-number sheet, then the OTP sheet, as the flow's events drive them. */
@RunWith(RobolectricTestRunner::class)
class CommonOnboardingIdentityVerificationViewModelTest {

    @Test
    fun movingToTheOtpStepLeavesOnlyTheOtpSheetUpAndStopsTheLoader() {
        val viewModel = CommonOnboardingIdentityVerificationViewModel()
        viewModel.handleEventsFromIdentityVerificationFlow(VLDLEvents.LaunchLoader)
        viewModel.handleEventsFromIdentityVerificationFlow(VLDLEvents.ShowOtpNumberSheet)
        assertTrue(viewModel.uiState.value.showPhoneVerificationSheet)

        // The loader is turned on again just before the OTP step, so the final isLoading false has
        // to come from ShowOtpVerificationSheet itself.
        viewModel.handleEventsFromIdentityVerificationFlow(VLDLEvents.LaunchLoader)
        viewModel.handleEventsFromIdentityVerificationFlow(VLDLEvents.ShowOtpVerificationSheet)

        val state = viewModel.uiState.value
        assertTrue(state.showOtpVerificationSheet)
        assertFalse(state.showPhoneVerificationSheet)
        assertFalse(state.commonUiState.isLoading)
    }
}
