/*
 * Feeds DriverExperienceIdentityVerificationViewModel the events that the identity verification
 * flow emits, and checks which flags each event sets in its uiState. No backend is involved, since
 * the flags are switched by the events alone. The phone sheet clears the loader, the OTP sheet
 * replaces the phone sheet, and an error clears the loader.
 */
package com.cysaria.vldl.driverExperience

import com.cysaria.common.events.VLDLEvents
import com.cysaria.vldl.driverExperience.guest.DriverExperienceIdentityVerificationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Driver experience certificate as a guest: identity check, phone number, OTP, and a server error. */
@RunWith(RobolectricTestRunner::class)
class DriverExperienceGuestVerificationTest {
    @Test
    fun phoneThenOtpSheetThenError() {
        val vm = DriverExperienceIdentityVerificationViewModel()
        vm.handleEventsFromIdentityVerificationFlow(VLDLEvents.LaunchLoader)
        assertTrue(vm.uiState.value.isLoading)

        vm.handleEventsFromIdentityVerificationFlow(VLDLEvents.ShowOtpNumberSheet)
        // The phone sheet takes the loader's place.
        assertFalse(vm.uiState.value.isLoading)
        assertTrue(vm.uiState.value.showPhoneVerificationSheet)

        vm.handleEventsFromIdentityVerificationFlow(VLDLEvents.ShowOtpVerificationSheet)
        assertFalse(vm.uiState.value.showPhoneVerificationSheet)
        assertTrue(vm.uiState.value.showOtpVerificationSheet)

        vm.handleEventsFromIdentityVerificationFlow(VLDLEvents.LaunchLoader)
        // The error event carries a JSON string, and its errorDescription becomes the error
        // entity's message.
        vm.handleEventsFromIdentityVerificationFlow(
            VLDLEvents.ShowErrorSheet("{\"errorDescription\":\"Wrong code\",\"errorCode\":\"OTP-1\"}")
        )
        assertFalse(vm.uiState.value.isLoading)
        assertTrue(vm.uiState.value.isShowErrorBottomSheet)
        assertEquals("Wrong code", vm.uiState.value.errorEntity?.errorMessage)

        // Resetting hides the sheet but keeps the error entity and its message.
        vm.resetIsShowErrorBottomSheet()
        assertFalse(vm.uiState.value.isShowErrorBottomSheet)
        assertEquals("Wrong code", vm.uiState.value.errorEntity?.errorMessage)
    }
}
