/*
 * Drives GenericOtpVerificationViewModel through a phone verification against the AccountEndpoints
 * part of the shared backend. A user is added and their name is saved in RtaDataStore. The view
 * model is then given a countdown and a phone payload, and startOtpApiCall sends the code. The
 * code the backend recorded for that number is fed back as a pin change event. Verification counts
 * as done when uiState reports isVerificationComplete with that same code filled in.
 */
package com.cysaria.common.otpverification

import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.network.OtpService
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.network.standInRetrofit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.AccountEndpoints
import standin.backend.BackendStandIn

/**
 * Confirming a new mobile number with a code: the sheet sends an SMS code to the number, the user
 * types the four digits, and the number counts as verified.
 */
@RunWith(RobolectricTestRunner::class)
class GenericOtpVerificationViewModelTest {
    /**
     * Reset when taken and again after each test, so users and sent codes from another test never
     * carry over.
     */
    private val accounts = BackendStandIn.shared().part(AccountEndpoints::class.java).apply { reset() }

    @After
    fun clear() = accounts.reset()

    /**
     * Polls condition and runs the paused main looper between checks, until the condition holds or
     * millis pass. It returns quietly on timeout, so the asserts that follow decide the outcome.
     */
    private fun waitFor(millis: Long = 30_000, condition: () -> Boolean) {
        val until = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun typedSmsCodeVerifiesTheNewNumber() {
        accounts.addUser("mariam.s", "x", "Mariam", "mariam@mail.example", "971501112233")
        val dataStore = RtaDataStore(RuntimeEnvironment.getApplication())
        runBlocking { dataStore.setUserName("mariam.s") }
        val vm = GenericOtpVerificationViewModel(dataStore, OtpRepository(standInRetrofit().create(OtpService::class.java)))
        vm.setCountdownVM(CountDownTimerViewModel())
        vm.updateUiState(GenericOtpVerificationUiState(isEmail = false, emailOrPhonePayload = "971509998877"))
        // the signed-in user's name arrives from the data store
        waitFor(500) { false }

        vm.startOtpApiCall()
        waitFor { vm.uiState.value.transactionRef != null }
        // The !! fails the test at once if the backend recorded no code for the payload number.
        val code = accounts.lastOtpSentTo("971509998877")!!
        vm.handleEvents(CommonEvent.ComponentChangedEvent("OTPPinNumberChanged", code))
        waitFor { vm.uiState.value.isVerificationComplete }

        assertTrue(vm.uiState.value.isVerificationComplete)
        assertEquals(code, vm.uiState.value.filledOtpCode)
    }
}
