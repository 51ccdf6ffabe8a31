/*
 * Checks the first step of password recovery with a ForgotPasswordViewModel built over
 * CreateAccountRepository on standInRetrofit, using users placed in AccountEndpoints. The enter
 * extension sends focus, text and click events in the order the screen sends them, then idles the
 * main looper while uiState.loader stays true, for up to 30 seconds. Both tests read uiState once
 * that wait is over.
 */
package com.cysaria.forgotPassword

import android.os.Looper
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ForgotPasswordSearchEvent
import com.cysaria.network.CreateAccountService
import com.cysaria.network.standInRetrofit
import com.cysaria.repository.CreateAccountRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.AccountEndpoints
import standin.backend.BackendStandIn

/**
 * Forgotten password, first step: the user types a username and taps Proceed; the view model asks the backend
 * whether it exists and offers the account's masked email and phone for the OTP.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordViewModelTest {
    /**
     * The users are reset when the test is built and again after it, so a user added in one test
     * is gone in the next.
     */
    private val accounts = BackendStandIn.shared().part(AccountEndpoints::class.java).apply { reset() }

    @After
    fun clear() = accounts.reset()

    private fun ForgotPasswordViewModel.enter(username: String) {
        handleCommonEventStates(CommonEvent.ComponentFocusedEvent(ForgotPasswordSearchEvent.UserNameFocused.name, true))
        handleCommonEventStates(CommonEvent.ComponentChangedEvent(ForgotPasswordSearchEvent.UserNameChanged.name, username))
        handleCommonEventStates(CommonEvent.ComponentClickedEvent(ForgotPasswordSearchEvent.OnClickProceedButtonEvent.name))
        val until = System.currentTimeMillis() + 30_000
        // If loader is already false when this line is reached, the loop exits at once without
        // idling.
        while (uiState.value.loader && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun viewModel() =
        ForgotPasswordViewModel(CreateAccountRepository(standInRetrofit().create(CreateAccountService::class.java)))

    @Test
    fun knownUsernameOffersMaskedEmailAndPhone() {
        accounts.addUser("ahmedk1", "x", "Ahmed", "ahmed@mail.example", "971501234567")
        val vm = viewModel()
        vm.enter("ahmedk1")

        val state = vm.uiState.value
        assertTrue(state.isOpenOtpVerificationBottomSheet)
        // The list holds the email first and the phone second.
        assertEquals(2, state.otpVerificationList.size)
        // The masking keeps the first character of the local part and puts four asterisks in place
        // of the rest.
        assertEquals("a****@mail.example", state.otpVerificationList[0])
        // The phone entry must hide the middle digits of the stored number.
        assertFalse(state.otpVerificationList[1].contains("50123"))
    }

    @Test
    fun unknownUsernameShowsTheErrorSheet() {
        val vm = viewModel()
        // No user was added, so the lookup fails.
        vm.enter("nobody1")

        assertTrue(vm.uiState.value.isShowErrorBottomSheet)
        assertFalse(vm.uiState.value.isOpenOtpVerificationBottomSheet)
    }
}
