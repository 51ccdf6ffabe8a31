/*
 * Checks the OTP verification view model and screen against two backends: a local port with
 * nothing listening for the failure case, and the account endpoints for the resend case. The first
 * test calls resendOtp directly and waits on the view model's loader flag. The second renders
 * OtpVerification, taps Resend through the compose rule and waits until ProfileManager's shared
 * transactionRef is filled. Both tests poll the main looper with short real sleeps, capped at 30
 * seconds, so network threads can finish.
 */
package com.cysaria.profile

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import com.cysaria.common.network.OtpService
import com.cysaria.common.network.ProfileService
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.ui.theme.Color_E71425
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.network.standInRetrofit
import com.cysaria.profile.manageprofile.otp.OtpVerification
import com.cysaria.profile.manageprofile.otp.OtpVerificationViewModel
import com.cysaria.profile.manager.ProfileManager
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.AccountEndpoints
import standin.backend.BackendStandIn

/**
 * Resending the code of a new mobile number or e-mail while the phone has no connection: the request fails with a
 * message that is not JSON, and the code field turns red instead of the app crashing. Tapping Resend on the screen
 * asks for a new code for the new number.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileOtpResendTest {
    /**
     * An empty compose rule sets no content itself; it finds the content the test's own activity
     * sets and drives its clock.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aResendThatCannotReachTheServerMarksTheCodeField() {
        // The freed port is expected to refuse connections, so every request in this test fails.
        val closedPort = ServerSocket(0).use { it.localPort }
        val offline = standInRetrofit().newBuilder().baseUrl("https://127.0.0.1:$closedPort/").build()
        // Runs the phone path and then the e-mail path, each with a fresh view model.
        for (isPhone in listOf(true, false)) {
            val vm = OtpVerificationViewModel(OtpRepository(offline.create(OtpService::class.java)),
                ProfileCommonRepository(offline.create(ProfileService::class.java)))
            vm.resendOtp(isPhone, CountDownTimerViewModel())
            val until = System.currentTimeMillis() + 30_000
            // Polls while the loader shows, for at most 30 s; a timeout goes unreported, so the
            // border check fails instead.
            while (vm.uiState.value.showLoader && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(Color_E71425, vm.uiState.value.otpBorder)
        }
    }

    @Test
    fun tappingResendSendsANewCodeToTheNewNumber() {
        val accounts = BackendStandIn.shared().part(AccountEndpoints::class.java).apply { reset() }
        // transactionRef starts empty so the loop below can tell when the resend has set a new
        // one.
        ProfileManager.instance.updatedNumber = "971504455667"
        ProfileManager.instance.transactionRef = ""
        val retrofit = standInRetrofit()
        val vm = OtpVerificationViewModel(OtpRepository(retrofit.create(OtpService::class.java)),
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)))
        // the screen takes its timer's view model (hiltViewModel) from LocalViewModelStoreOwner's store, where this one stands
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // The factory ignores modelClass and builds a CountDownTimerViewModel, which the get call
        // stores in owner's store under that class.
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = CountDownTimerViewModel() as T
        })[CountDownTimerViewModel::class.java]
        // The controller gets no graph; the screen only receives it.
        val nav = NavHostController(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { OtpVerification(vm, true, nav) }
        }

        // onNodeWithText needs exactly one node with the text "Resend".
        compose.onNodeWithText("Resend").performClick()
        val until = System.currentTimeMillis() + 30_000
        while (ProfileManager.instance.transactionRef.isEmpty() && System.currentTimeMillis() < until) {
            // Advances the compose clock by 100 ms per poll so timed work on the screen can move
            // on.
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The backend recorded a code sent to the new number.
        assertNotNull(accounts.lastOtpSentTo("971504455667"))
        assertEquals(false, vm.uiState.value.showLoader)
        activity.pause().stop().destroy()
        // ProfileManager.instance outlives the test, so both fields are emptied for later tests.
        ProfileManager.instance.updatedNumber = ""
        ProfileManager.instance.transactionRef = ""
    }
}
