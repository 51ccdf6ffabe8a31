/*
 * Runs the forgotten-username code step against AccountEndpoints on the shared BackendStandIn.
 * codeScreen first goes through ForgotUsernameViewModel's email search so the server sends a code.
 * It then builds ForgotModuleOtpVerificationViewModel for the username flow with email
 * verification, on the same NavHostController. Tests read the sent code with lastOtpSentTo, feed
 * it as an OTPChanged event and pump the main looper until the route or the ui state changes. The
 * graph holds the search route, the code route with its placeholder and the username list, so each
 * outcome shows as the current route.
 */
package com.cysaria.verification

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.OtpVerificationArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ForgotUsernameEvent
import com.cysaria.common.events.OTPVerificationCode
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.forgotUsername.ForgotUsernameViewModel
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.network.CreateAccountService
import com.cysaria.network.ForgotService
import com.cysaria.network.standInRetrofit
import com.cysaria.repository.CreateAccountRepository
import com.cysaria.repository.ForgotRepository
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
 * Forgotten username, code step: after the search has sent a code to the user's email, the user types the code; the
 * view model has it checked and opens the list of the usernames of that address. A wrong code shows the server's
 * message and stays.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotModuleOtpVerificationViewModelTest {
    /**
     * Reset here and after each test so users and sent codes from one test do not appear in the
     * next.
     */
    private val accounts = BackendStandIn.shared().part(AccountEndpoints::class.java).apply { reset() }
    private val context = RuntimeEnvironment.getApplication()
    private val retrofit = standInRetrofit()
    /**
     * Both view models share this controller: the search moves it to the code route, which the
     * code step must then leave or keep.
     */
    private val nav = NavHostController(context).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "forgotUsernameSearch") {
            composable("forgotUsernameSearch") {}
            composable("forgotUsernamePhoneOtpVerify/{argument}") {}
            composable(AuthenticationDirection.forgotUsernameSelectFromList.destination) {}
        }
    }

    @After
    fun clear() = accounts.reset()

    private fun idleWhile(busy: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (busy() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The search step as the user goes through it: a code is sent to the address; the code screen opens. */
    private fun codeScreen(): ForgotModuleOtpVerificationViewModel {
        // Only this user's email takes part in the search below.
        accounts.addUser("ahmedk1", "x", "Ahmed", "ahmed@mail.example", "971501234567")
        val search = ForgotUsernameViewModel(
            ForgotRepository(retrofit.create(ForgotService::class.java)),
            CreateAccountRepository(retrofit.create(CreateAccountService::class.java))
        )
        search.setController(nav)
        // The events follow the screen's order: choose email, change the address, then click
        // search.
        search.onEmailOptionSelected(true)
        search.handleCommonStateEvents(CommonEvent.ComponentChangedEvent(ForgotUsernameEvent.EmailChanged.name, "ahmed@mail.example"))
        search.handleCommonStateEvents(CommonEvent.ComponentClickedEvent(ForgotUsernameEvent.SearchButtonClicked.name))
        // Leaving the search route marks that the code was sent; the loop gives up after 30
        // seconds.
        idleWhile { nav.currentDestination?.route == "forgotUsernameSearch" }

        val vm = ForgotModuleOtpVerificationViewModel(
            CreateAccountRepository(retrofit.create(CreateAccountService::class.java)), RtaDataStore(context)
        )
        // Configured as the code screen would be, before any code event arrives.
        vm.setFlowType("username", isEmailVerification = true)
        vm.setOtpVerification(OtpVerificationArguments(true, "username"), nav)
        return vm
    }

    @Test
    fun theRightCodeOpensTheListOfUsernames() {
        val vm = codeScreen()

        val code = accounts.lastOtpSentTo("ahmed@mail.example")
        // Only the change event is sent; the check and the navigation must follow from it alone.
        vm.handleCommonEventStates(CommonEvent.ComponentChangedEvent(OTPVerificationCode.OTPChanged.name, code))
        idleWhile { nav.currentDestination?.route != AuthenticationDirection.forgotUsernameSelectFromList.destination }

        assertEquals(AuthenticationDirection.forgotUsernameSelectFromList.destination, nav.currentDestination?.route)
    }

    @Test
    fun aWrongCodeShowsTheServersMessage() {
        val vm = codeScreen()
        // Picks a four-digit code that cannot equal the sent one: 1111 when the sent code is 0000,
        // otherwise 0000.
        val wrong = if (accounts.lastOtpSentTo("ahmed@mail.example") == "0000") "1111" else "0000"

        vm.handleCommonEventStates(CommonEvent.ComponentChangedEvent(OTPVerificationCode.OTPChanged.name, wrong))
        idleWhile { vm.uiState.value.errorOtpMessage.isNullOrEmpty() }

        assertEquals("The code is not valid", vm.uiState.value.errorOtpMessage)
        assertTrue(vm.uiState.value.isRemoteErrorSheetVisible == true)
        // The route keeps its {argument} placeholder because the destination's route is the
        // pattern, not the filled path.
        assertEquals("forgotUsernamePhoneOtpVerify/{argument}", nav.currentDestination?.route)
    }

    @Test
    fun aResentEmailCodeIsAccepted() {
        val vm = codeScreen().apply { setCountdownVM(CountDownTimerViewModel()) } // as the screen hands it

        // ResendOtpEmailAfterDelay is given the event handler and run to completion with
        // runBlocking; resendEmailClicked reaching 1 marks the resend as handled.
        runBlocking { ResendOtpEmailAfterDelay(vm::handleCommonEventStates)() }
        idleWhile { vm.uiState.value.resendEmailClicked < 1 }
        // Read after the resend so the code is the newest one sent to the address.
        val code = accounts.lastOtpSentTo("ahmed@mail.example")
        vm.handleCommonEventStates(CommonEvent.ComponentChangedEvent(OTPVerificationCode.OTPChanged.name, code))
        // Stops on either outcome, navigation or an error message, so a rejected resent code fails
        // the assertion at once instead of waiting out 30 seconds.
        idleWhile {
            nav.currentDestination?.route != AuthenticationDirection.forgotUsernameSelectFromList.destination &&
                vm.uiState.value.errorOtpMessage.isNullOrEmpty()
        }

        assertEquals(AuthenticationDirection.forgotUsernameSelectFromList.destination, nav.currentDestination?.route)
    }
}
