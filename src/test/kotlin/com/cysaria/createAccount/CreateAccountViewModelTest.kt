/*
 * Drives CreateAccountViewModel through sign-up against the AccountEndpoints part of the shared
 * backend. Navigation uses a NavHostController whose destinations are empty, so only routes are
 * checked. The first test types fields through handleCommonEventListener, runs the screen actions
 * in order, feeds the email code to isValidOtp and the SMS code to verifyOtp, and compares the
 * stored password with encryptPasswordWithHashSHA1 under generateKey of the username. The other
 * two tests render a sheet with Compose in a Robolectric activity: Cancel on the failure sheet
 * must reach the login root, and the email code error sheet must show its title and retry date.
 */
package com.cysaria.createAccount

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CreateAccountEvent
import com.cysaria.common.network.ProfileService
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.utils.encrypt.encryptPasswordWithHashSHA1
import com.cysaria.common.utils.encrypt.generateKey
import com.cysaria.common.utils.getDate
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.network.CreateAccountService
import com.cysaria.network.standInRetrofit
import com.cysaria.repository.CreateAccountRepository
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Create an account: username, email and mobile number, then first and last name, then a password; the code sent by
 * email and the code sent by SMS are typed in turn, and the account is made with the password hashed under the
 * username's key.
 */
@RunWith(RobolectricTestRunner::class)
class CreateAccountViewModelTest {
    /**
     * An empty rule, because each test sets its own content on an activity it builds with
     * Robolectric.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val accounts = BackendStandIn.shared().part(AccountEndpoints::class.java).apply { reset() }

    @After
    fun clear() = accounts.reset()

    /**
     * Pumps the main looper until nav reaches route or 30 seconds pass, then asserts the route, so
     * a timeout fails showing both routes.
     */
    private fun waitFor(nav: NavHostController, route: String) {
        val until = System.currentTimeMillis() + 30_000
        while (nav.currentDestination?.route != route && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(route, nav.currentDestination?.route)
    }

    @Test
    fun bothCodesTypedMakesTheAccount() {
        val retrofit = standInRetrofit()
        val vm = CreateAccountViewModel(
            CreateAccountRepository(retrofit.create(CreateAccountService::class.java)),
            ProfileCommonRepository(retrofit.create(ProfileService::class.java))
        )
        val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            // Every screen the flow can move to gets an empty composable, since navigating to a
            // route missing from the graph would throw.
            graph = createGraph(startDestination = AuthenticationDirection.createUserContactDetailsScreen.destination) {
                listOf(AuthenticationDirection.createUserContactDetailsScreen, AuthenticationDirection.personalDetailsScreen,
                    AuthenticationDirection.passwordScreen, AuthenticationDirection.emailOtp, AuthenticationDirection.phoneOtp,
                    AuthenticationDirection.congratulation).forEach { composable(it.destination) {} }
            }
        }
        vm.setController(nav)
        // Sends value as a ComponentChangedEvent whose id is the event's name, the way the screens
        // report typed input.
        fun type(event: CreateAccountEvent, value: String) =
            vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(event.name, value))

        type(CreateAccountEvent.NameChanged, "fatimaq12")
        type(CreateAccountEvent.EmailChanged, "fatima@mail.example")
        type(CreateAccountEvent.PhoneNumberChanged, "501234567")
        // Each action gets a fresh state holder copied from uiState at this moment, so the fields
        // must be typed before it is built.
        GoToPersonalDetailsAction(vm, mutableStateOf(vm.uiState.value)).invoke()
        type(CreateAccountEvent.FirstNameChanged, "Fatima")
        type(CreateAccountEvent.LastNameChanged, "Qasim")
        SubmitAction(vm, mutableStateOf(vm.uiState.value)).invoke()
        type(CreateAccountEvent.PasswordChanged, "Secret#123")
        GoToEmailOtpAction(vm, mutableStateOf(vm.uiState.value)).invoke()
        // The email code is read only after reaching this route, so the send it depends on has
        // completed.
        waitFor(nav, AuthenticationDirection.emailOtp.destination)

        vm.isValidOtp(accounts.lastOtpSentTo("fatima@mail.example"))
        waitFor(nav, AuthenticationDirection.phoneOtp.destination)
        // The SMS code is looked up under 971501234567, so the 501234567 typed above must reach
        // the backend with 971 in front.
        vm.verifyOtp(accounts.lastOtpSentTo("971501234567"))
        waitFor(nav, AuthenticationDirection.congratulation.destination)

        // The backend must hold the hash made with a key derived from the username, not the typed
        // password itself.
        assertEquals(encryptPasswordWithHashSHA1(generateKey("fatimaq12"), "Secret#123"), accounts.passwordOf("fatimaq12"))
    }

    /** The registration failure sheet on the SMS code screen: Cancel takes the user back to log in. */
    @Test
    fun cancelOnTheRegistrationFailureSheetGoesBackToLogIn() {
        val app = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val vm = CreateAccountViewModel(
            CreateAccountRepository(retrofit.create(CreateAccountService::class.java)),
            ProfileCommonRepository(retrofit.create(ProfileService::class.java))
        )
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            // The graph holds only the SMS code screen and the login root, so the route can only
            // change to the login root.
            graph = createGraph(startDestination = AuthenticationDirection.phoneOtp.destination) {
                composable(AuthenticationDirection.phoneOtp.destination) {}
                composable(AuthenticationDirection.loginRootDirection("").destination) {}
            }
        }
        vm.setController(nav)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The sheet is shown with the view model whose controller is nav, so the Cancel click acts
        // on that controller.
        activity.get().setContent { CreatAccountSheet(CommonBottomSheetScreen.ErrorBottomSheet, vm) {} }

        // The button is found by the app's common_cancel text, so changing that string breaks the
        // lookup.
        compose.onNodeWithText(app.getString(com.cysaria.common.R.string.common_cancel)).performClick()
        compose.waitForIdle()

        assertEquals(AuthenticationDirection.loginRootDirection("").destination, nav.currentDestination?.route)
        // Tears the activity down so its composition does not outlive the test.
        activity.pause().stop().destroy()
    }

    /** The error sheet of the email code screen tells the date and time to try again, below its title. */
    @Test
    fun theCodeErrorSheetTellsWhenToTryAgain() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { SheetContent(closeSheet = {}, isButtonEnabled = true) }
        compose.waitForIdle()

        compose.onNodeWithText("Email verification").assertExists()
        // The date is computed when asserting, and the match is a substring ending at "at ", so
        // the time shown is not compared.
        compose.onNodeWithText("Try again on ${getDate()} at ", substring = true).assertExists()
        activity.pause().stop().destroy()
    }
}
