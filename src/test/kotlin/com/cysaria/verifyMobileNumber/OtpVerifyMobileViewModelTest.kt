/*
 * Runs OtpVerifyMobileViewModel against AccountEndpoints. A code is sent to the seeded number
 * through OtpService. Its transRef goes into VerifyManager and the username into UserManager, and
 * the view model then gets the NavHostController and the code as an OTPPhoneChanged event. The
 * main looper is pumped until the route leaves verifyMobile. The dashboard route, the server's
 * verified flag for the user and an empty error message are then checked.
 */
package com.cysaria.verifyMobileNumber

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ManageProfileEventsKeys
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.network.OtpService
import com.cysaria.common.repository.OtpRepository
import com.cysaria.manager.AuthenticationCommonHelperImpl
import com.cysaria.navigation.AuthenticationDirection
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
 * Verify mobile number: after signing in with an unverified number the app sends an SMS code; the user types the
 * four digits, the view model checks them, marks the profile verified and opens the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class OtpVerifyMobileViewModelTest {
    /**
     * Reset here and after the test so the seeded user and its codes stay out of other tests.
     */
    private val accounts = BackendStandIn.shared().part(AccountEndpoints::class.java).apply { reset() }

    @After
    fun clear() = accounts.reset()

    @Test
    fun typedSmsCodeVerifiesTheNumberAndOpensTheDashboard() {
        accounts.addUser("ahmedk1", "x", "Ahmed", "ahmed@mail.example", "971501234567")
        val otpService = standInRetrofit().create(OtpService::class.java)
        // The code sent as sign-in sends it for an unverified number
        VerifyManager.instance.transactionRef = runBlocking {
            // body()!! throws when the reply has no body, failing the test during setup.
            otpService.sendPhoneOTP(SendOtpPhoneRequest("ahmedk1", "971501234567", "UPDATE_PROFILE")).body()!!.transRef
        }
        UserManager.getInstance().userName = "ahmedk1"

        val context = RuntimeEnvironment.getApplication()
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "verifyMobile") {
                composable("verifyMobile") {}
                composable(AuthenticationDirection.dashboard.destination) {}
            }
        }
        // The helper is passed as a factory that builds AuthenticationCommonHelperImpl over a
        // DataStore for this context.
        val vm = OtpVerifyMobileViewModel(OtpRepository(otpService)) { AuthenticationCommonHelperImpl { RtaDataStore(context) } }
        vm.setNavControllerValue(nav)
        vm.initValues(true)

        // Here lastOtpSentTo is keyed by the phone number, where the email flow keys it by
        // address.
        val code = accounts.lastOtpSentTo("971501234567")
        vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(ManageProfileEventsKeys.OTPPhoneChanged.name, code))
        val until = System.currentTimeMillis() + 30_000
        // Waits up to 30 seconds, running the main looper every 20 ms, for the navigation that
        // follows a successful check.
        while (nav.currentDestination?.route == "verifyMobile" && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(AuthenticationDirection.dashboard.destination, nav.currentDestination?.route)
        // mobileVerified returns a string, so the server's flag is compared with "true".
        assertEquals("true", accounts.mobileVerified("ahmedk1"))
        assertTrue(vm.uiState.value.otpErrorMessage.isEmpty())
    }
}
