/*
 * Checks the search step of username recovery, by email and by phone. ForgotUsernameViewModel is
 * built over ForgotRepository and CreateAccountRepository, both on one standInRetrofit. It
 * navigates through a NavHostController whose two routes have empty content, so the route alone
 * shows the outcome. Each test selects the channel, feeds input events and then a Search click,
 * and idles the main looper until the route leaves the search screen. It then checks the route and
 * the code AccountEndpoints recorded. The phone test resets the shared ForgotManager's phoneCode
 * in a finally block, because the picked country code would otherwise stay set for later tests.
 */
package com.cysaria.forgotUsername

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ForgotUsernameEvent
import com.cysaria.manager.ForgotManager
import com.cysaria.network.CreateAccountService
import com.cysaria.network.ForgotService
import com.cysaria.network.standInRetrofit
import com.cysaria.repository.CreateAccountRepository
import com.cysaria.repository.ForgotRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.AccountEndpoints
import standin.backend.BackendStandIn

/**
 * Forgotten username, first step: the user picks email, types the address and taps Search; the view model has a
 * code sent to that address and opens the code screen.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotUsernameViewModelTest {
    /**
     * Reset at construction and after each test, so each test sees only the users it adds.
     */
    private val accounts = BackendStandIn.shared().part(AccountEndpoints::class.java).apply { reset() }

    @After
    fun clear() = accounts.reset()

    @Test
    fun searchByEmailSendsACodeAndOpensTheCodeScreen() {
        accounts.addUser("ahmedk1", "x", "Ahmed", "ahmed@mail.example", "971501234567")
        val retrofit = standInRetrofit()
        val vm = ForgotUsernameViewModel(
            ForgotRepository(retrofit.create(ForgotService::class.java)),
            CreateAccountRepository(retrofit.create(CreateAccountService::class.java))
        )
        val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "forgotUsernameSearch") {
                composable("forgotUsernameSearch") {}
                // The route keeps its {argument} placeholder, and the assertions compare against
                // this pattern, not the filled-in value.
                composable("forgotUsernamePhoneOtpVerify/{argument}") {}
            }
        }
        // The view model navigates through this controller, and the loop below watches it.
        vm.setController(nav)

        // true picks the email channel; the phone test passes false.
        vm.onEmailOptionSelected(true)
        vm.handleCommonStateEvents(CommonEvent.ComponentChangedEvent(ForgotUsernameEvent.EmailChanged.name, "ahmed@mail.example"))
        // With a well-formed email the Search button must be enabled before it is clicked.
        assertTrue(vm.uiState.value.isSearchButtonEnable)
        vm.handleCommonStateEvents(CommonEvent.ComponentClickedEvent(ForgotUsernameEvent.SearchButtonClicked.name))
        val until = System.currentTimeMillis() + 30_000
        while (nav.currentDestination?.route == "forgotUsernameSearch" && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("forgotUsernamePhoneOtpVerify/{argument}", nav.currentDestination?.route)
        // A code must have been recorded for the address, which shows the send reached the
        // backend.
        assertNotNull(accounts.lastOtpSentTo("ahmed@mail.example"))
        // The view model stored the send's transaction reference in the shared ForgotManager,
        // where the code screen can read it.
        assertTrue(ForgotManager.instance.emailTransactionRef.isNotEmpty())
    }

    /** By mobile number: the user picks the country +44 in the code sheet, types the number and taps Search. */
    @Test
    fun searchByPhoneSendsTheCodeToTheNumberWithThePickedCountryCode() {
        // The stored phone number begins with the country code 44.
        accounts.addUser("oliverb2", "x", "Oliver", "oliver@mail.example", "447700900123")
        val retrofit = standInRetrofit()
        val vm = ForgotUsernameViewModel(
            ForgotRepository(retrofit.create(ForgotService::class.java)),
            CreateAccountRepository(retrofit.create(CreateAccountService::class.java))
        )
        val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "forgotUsernameSearch") {
                composable("forgotUsernameSearch") {}
                composable("forgotUsernamePhoneOtpVerify/{argument}") {}
            }
        }
        vm.setController(nav)

        try {
            vm.onEmailOptionSelected(false)
            // The country is chosen through the bottom-sheet selection event, with the code 44 and
            // no plus sign.
            vm.handleCommonStateEvents(CommonEvent.BottomSheetListSelected(BottomSheetEventKeys.SELECTED_COUNTRY.name, "44"))
            // The number is typed without its country code.
            vm.handleCommonStateEvents(CommonEvent.ComponentChangedEvent(ForgotUsernameEvent.PhoneChanged.name, "7700900123"))
            vm.handleCommonStateEvents(CommonEvent.ComponentClickedEvent(ForgotUsernameEvent.SearchButtonClicked.name))
            val until = System.currentTimeMillis() + 30_000
            while (nav.currentDestination?.route == "forgotUsernameSearch" && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            assertEquals("forgotUsernamePhoneOtpVerify/{argument}", nav.currentDestination?.route)
            // The code was recorded for 447700900123, which is the picked code 44 joined to the
            // typed 7700900123.
            assertNotNull(accounts.lastOtpSentTo("447700900123"))
        } finally {
            // the shared manager outlives this test: other tests start from the UAE code
            ForgotManager.instance.phoneCode = "971"
        }
    }
}
