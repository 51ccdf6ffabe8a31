/*
 * Runs the last step of password recovery, from the validated emailed code to the success screen.
 * The code step goes straight through CreateAccountService, so the backend holds a checked
 * transRef before the view model starts. The shared ForgotManager gets the username. A
 * NavHostController with two routes whose content is empty makes navigation visible without
 * drawing anything. Password events go to the view model, the Proceed click starts the reset, and
 * the main looper is idled until the route changes. The test then compares the backend's stored
 * password with the expected hash and renders the success screen for the compose rule to inspect.
 */
package com.cysaria.forgotPassword

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.OtpVerificationArguments
import com.cysaria.common.dao.otp.OTPValidatorRequest
import com.cysaria.common.dao.otp.SendOtpEmailRequest
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ForgotCreateNewPassword
import com.cysaria.common.utils.encrypt.encryptPasswordWithHashSHA1
import com.cysaria.common.utils.encrypt.generateKey
import com.cysaria.forgotUsername.PasswordOrUserNameSuccessScreen
import com.cysaria.manager.ForgotManager
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.network.AuthenticationService
import com.cysaria.network.CreateAccountService
import com.cysaria.network.standInRetrofit
import com.cysaria.repository.AuthenticationRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import standin.backend.AccountEndpoints
import standin.backend.BackendStandIn

/**
 * Forgotten password, last step: after the emailed code was checked, the user types the new password twice and
 * taps Proceed; the view model resets the password at the backend and opens the success screen, which says so.
 */
@RunWith(RobolectricTestRunner::class)
class CreateNewPasswordViewModelTest {
    /**
     * The empty compose rule has no activity of its own; it finds the content the test later sets
     * into the activity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit creates a new instance for every test, so this reset clears the users before each one.
     */
    private val accounts = BackendStandIn.shared().part(AccountEndpoints::class.java).apply { reset() }
    /**
     * The activity is only built here; it is created and resumed when setup() runs in the test.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun clear() {
        // The activity is torn down and the main looper is given up to two seconds for pending
        // work before the users are cleared.
        activity.pause().stop().destroy()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        accounts.reset()
    }

    @Test
    fun newPasswordIsSetAfterTheEmailedCodeWasChecked() {
        // The stored password "old" plays no part; only the new hash is checked at the end.
        accounts.addUser("ahmedk1", "old", "Ahmed", "ahmed@mail.example", "971501234567")
        val createAccount = standInRetrofit().create(CreateAccountService::class.java)
        // The code step, as the recovery screens run it: a code to the account's email, typed back.
        val transRef = runBlocking {
            val sent = createAccount.sendForgotEmailOTP(SendOtpEmailRequest("ahmedk1", "ahmed@mail.example", "RESET_PASSWORD"))
            // transRef names this code transaction, and the view model needs it below; the !!
            // fails the test if the send failed.
            val ref = sent.body()!!.transRef!!
            // The code is read from what the backend recorded as sent, as a user would read it
            // from the mailbox.
            val code = accounts.lastOtpSentTo("ahmed@mail.example")
            assertTrue(createAccount.validateEmailOTP(OTPValidatorRequest(email = "ahmed@mail.example", transRef = ref, otp = code)).isSuccessful)
            ref
        }
        ForgotManager.instance.userName = "ahmedk1"

        val context = RuntimeEnvironment.getApplication()
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            // The routes need no content because only currentDestination is checked.
            graph = createGraph(startDestination = "forgotPasswordCreateNew") {
                composable("forgotPasswordCreateNew") {}
                composable(AuthenticationDirection.forgotUsernameOrPasswordSuccess.destination) {}
            }
        }
        val vm = CreateNewPasswordViewModel(
            AuthenticationRepository(standInRetrofit().create(AuthenticationService::class.java)), RtaDataStore(context)
        )
        // phoneTransactionRef carries the email transRef here, together with isEmailVerification =
        // true.
        vm.setController(nav, OtpVerificationArguments(isEmailVerification = true, flowType = "password", phoneTransactionRef = transRef))

        vm.handleCommonEventStates(CommonEvent.ComponentChangedEvent(ForgotCreateNewPassword.PasswordChanged.name, "Newpass1!"))
        vm.handleCommonEventStates(CommonEvent.ComponentChangedEvent(ForgotCreateNewPassword.ConfirmPasswordChanged.name, "Newpass1!"))
        // Both fields now hold the same value, and this checks that the view model enabled Proceed
        // from them.
        assertTrue(vm.uiState.value.isProceedButtonEnable)
        vm.handleCommonEventStates(CommonEvent.ComponentClickedEvent(ForgotCreateNewPassword.OnClickProceedButtonEvent.name))
        val until = System.currentTimeMillis() + 30_000
        // The loop ends when the start route is left or after 30 seconds; the assertion below
        // tells which of the two happened.
        while (nav.currentDestination?.route == "forgotPasswordCreateNew" && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(AuthenticationDirection.forgotUsernameOrPasswordSuccess.destination, nav.currentDestination?.route)
        // The backend keeps exactly the string the app sent, so equality shows the app sent the
        // new password hashed with the key derived from the username.
        assertEquals(encryptPasswordWithHashSHA1(generateKey("ahmedk1"), "Newpass1!"), accounts.passwordOf("ahmedk1"))

        // setup() creates and resumes the activity, and the screen is composed with the same
        // controller the view model navigated.
        activity.setup().get().setContent { PasswordOrUserNameSuccessScreen(nav) }
        compose.waitForIdle()
        compose.onNodeWithText("Password changed").assertExists()
        compose.onNodeWithText("Your password has been reset. Log in with your new password.").assertExists()
        compose.onNodeWithText("Login").assertExists()
    }
}
