package com.cysaria.changePassword

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.OtpVerificationArguments
import com.cysaria.common.events.ChangePasswordEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.OTPVerificationCode
import com.cysaria.common.utils.encrypt.encryptPasswordWithHashSHA1
import com.cysaria.common.utils.encrypt.generateKey
import com.cysaria.network.CreateAccountService
import com.cysaria.network.ForgotService
import com.cysaria.network.standInRetrofit
import com.cysaria.repository.CreateAccountRepository
import com.cysaria.repository.ForgotRepository
import com.cysaria.verification.ForgotModuleOtpVerificationViewModel
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.AccountEndpoints
import standin.backend.AccountLinkEndpoints
import standin.backend.BackendStandIn

/**
 * Changing the password of the signed-in account: the user types the current password and the new one twice, taps
 * Proceed, picks the email to receive a code and types it; back on the form the change is sent and the form closes.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordViewModelTest {
    /**
     * AccountLinkEndpoints is installed only when absent, so building this class again for the
     * next test does not install it twice.
     */
    private val server = BackendStandIn.shared().apply {
        if (part(AccountLinkEndpoints::class.java) == null) install(AccountLinkEndpoints())
    }
    /**
     * Reset as the test instance is built, so users added by earlier tests are gone before this
     * test adds its own.
     */
    private val accounts = server.part(AccountEndpoints::class.java).apply { reset() }
    private val context = RuntimeEnvironment.getApplication()
    private val store = RtaDataStore(context)

    @After
    fun clear() {
        // Blanking the three stored values means a later test does not start with this test's
        // signed-in user.
        accounts.reset()
        runBlocking {
            store.setUserName("")
            store.setUserEmail("")
            store.setPhoneNumber("")
        }
    }

    /**
     * Loops while busy holds, for at most 30 seconds, idling the main looper and sleeping 20 ms so
     * background work can post results. The final idle always runs, so idleWhile { false } is a
     * single idle pass.
     */
    private fun idleWhile(busy: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (busy() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theEmailedCodeConfirmsTheNewPassword() {
        // The password is stored as encryptPasswordWithHashSHA1 of the user's generated key, the
        // same form the last assertion compares against.
        accounts.addUser("ahmedk1", encryptPasswordWithHashSHA1(generateKey("ahmedk1"), "Desert@2026"),
            "Ahmed", "ahmed@mail.example", "971501234567")
        runBlocking {
            store.setUserName("ahmedk1")
            store.setUserEmail("ahmed@mail.example")
            store.setPhoneNumber("971501234567")
        }
        val retrofit = standInRetrofit()
        val createAccountRepository = CreateAccountRepository(retrofit.create(CreateAccountService::class.java))
        val vm = ChangePasswordViewModel(store, ForgotRepository(retrofit.create(ForgotService::class.java)), createAccountRepository)
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "profile") {
                composable("profile") {}
                composable("changePassword") {}
                composable("forgotUsernamePhoneOtpVerify/{argument}") {}
            }
            navigate("changePassword")
        }
        // Waits until the view model reports the user name and phone number seeded in the store
        // above.
        idleWhile { vm.getUserName() != "ahmedk1" || vm.getPhoneNumber() != "971501234567" }
        idleWhile { false }
        vm.sendController(nav)
        // Sends each typed value as a ComponentChangedEvent keyed by the enum constant's name.
        fun type(key: ChangePasswordEventKeys, value: String) =
            vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(key.name, value))

        type(ChangePasswordEventKeys.CurrentPasswordChanged, "Desert@2026")
        type(ChangePasswordEventKeys.PasswordChanged, "Oasis@2027")
        type(ChangePasswordEventKeys.ConfirmPasswordChanged, "Oasis@2027")
        vm.handleCommonEventListener(CommonEvent.ComponentClickedEvent(ChangePasswordEventKeys.OnClickProceedButtonEvent.name))
        // Selects the option containing "@", which is the e-mail address; first throws if the list
        // has no such entry.
        vm.onOTPVerificationOptionSelected(vm.uiState.value.otpVerificationList.first { it.contains("@") })
        vm.handleCommonEventListener(
            CommonEvent.ComponentClickedEvent(ChangePasswordEventKeys.OnClickProceedButtonEventFromBottomSheet.name)
        )
        // Leaving changePassword means the bottom sheet's Proceed navigated to the code route.
        idleWhile { nav.currentDestination?.route == "changePassword" }

        // The code screen, as its destination opens it with the route's arguments
        val arguments = Gson().fromJson(nav.currentBackStackEntry?.arguments?.getString("argument"), OtpVerificationArguments::class.java)
        // Builds the code screen as its destination would, from the argument parsed back into
        // OtpVerificationArguments.
        val codeScreen = ForgotModuleOtpVerificationViewModel(createAccountRepository, store)
        codeScreen.setFlowType(arguments.flowType, arguments.isEmailVerification)
        codeScreen.setOtpVerification(arguments, nav)
        // Waits while the code screen reports loading.
        idleWhile { codeScreen.uiState.value.loading }
        codeScreen.handleCommonEventStates(
            CommonEvent.ComponentChangedEvent(OTPVerificationCode.OTPChanged.name, accounts.lastOtpSentTo("ahmed@mail.example"))
        )
        // A correct code sends the graph back to changePassword.
        idleWhile { nav.currentDestination?.route != "changePassword" }

        // Back on the form, which sends the change when it is shown again
        vm.callChangePasswordApi()
        // The change sent by callChangePasswordApi ends with navigation away from the form.
        idleWhile { nav.currentDestination?.route == "changePassword" }

        assertEquals("profile", nav.currentDestination?.route)
        assertEquals(encryptPasswordWithHashSHA1(generateKey("ahmedk1"), "Oasis@2027"), accounts.passwordOf("ahmedk1"))
    }

    /** The no-Arabic rule of the new password is met by plain letters, digits and symbols, and not by Arabic letters. */
    @Test
    fun theNoArabicRuleFollowsTheNewPassword() {
        // No navigation controller or stored user is needed, because only the password field's
        // flag is checked.
        val retrofit = standInRetrofit()
        val vm = ChangePasswordViewModel(store, ForgotRepository(retrofit.create(ForgotService::class.java)),
            CreateAccountRepository(retrofit.create(CreateAccountService::class.java)))
        fun type(value: String) =
            vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(ChangePasswordEventKeys.PasswordChanged.name, value))

        type("Oasis@2027")
        assertFalse(vm.uiState.value.isArabicCharacters)
        // The same valid password with Arabic letters appended sets the flag.
        type("Oasis@2027\u0648\u0627\u062d\u0629")
        assertTrue(vm.uiState.value.isArabicCharacters)
    }
}
