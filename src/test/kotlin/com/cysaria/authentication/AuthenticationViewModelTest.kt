/*
 * Tests AuthenticationViewModel sign-in against the account endpoints part of
 * BackendStandIn.shared() and the app's RtaDataStore. signIn builds the view model with real
 * repositories and routes it through a two-destination controller. It then sends the username,
 * password and login events and polls the main looper while the UI state is loading. Accounts are
 * registered with the password already hashed by encryptPasswordWithHashSHA1 under generateKey of
 * the lower-case username, so a matching sign-in sends the same hash. The first test waits for the
 * data store writes before checking them; the second checks that a wrong password keeps the route
 * and sets errorApi.
 */
package com.cysaria.authentication

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cache.UserType
import com.cysaria.common.events.AuthenticationEvent
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.network.OtpService
import com.cysaria.common.network.ProfileService
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.utils.encrypt.encryptPasswordWithHashSHA1
import com.cysaria.common.utils.encrypt.generateKey
import com.cysaria.common.utils.language.LanguageManager
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.network.AuthenticationService
import com.cysaria.network.standInRetrofit
import com.cysaria.repository.AuthenticationRepository
import com.cysaria.rtadubai.di.ModulesBuildConfigImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
 * Sign in: the user types a username and password and taps Log in; the view model sends the username with the
 * password hashed under a key made from the username, keeps the token and opens the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class AuthenticationViewModelTest {
    /**
     * Reset on construction and after each test, so only the accounts this test adds exist.
     */
    private val accounts = BackendStandIn.shared().part(AccountEndpoints::class.java).apply { reset() }
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One RtaDataStore over the application, read by the tests and handed to the view model, so
     * both see the same stored values.
     */
    private val store = RtaDataStore(context)

    @After
    fun clear() = accounts.reset()

    /**
     * Returns the view model with its controller. The wait ends once isLoading is false or 30
     * seconds pass, and one more idle runs work queued after loading ended, such as the
     * navigation.
     */
    private fun signIn(username: String, password: String): Pair<AuthenticationViewModel, NavHostController> {
        val retrofit = standInRetrofit()
        val vm = AuthenticationViewModel(
            { LanguageManager { store } }, ModulesBuildConfigImpl(),
            AuthenticationRepository(retrofit.create(AuthenticationService::class.java)), store,
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            OtpRepository(retrofit.create(OtpService::class.java))
        )
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "authentication") {
                composable("authentication") {}
                composable(AuthenticationDirection.dashboard.destination) {}
            }
        }
        vm.setController(nav)
        vm.handleLoginStateEvents(CommonEvent.ComponentChangedEvent(AuthenticationEvent.UserNameChanged.name, username))
        vm.handleLoginStateEvents(CommonEvent.ComponentChangedEvent(AuthenticationEvent.PasswordChanged.name, password))
        // The click starts the request, so the username and password must already be in the state
        // from the two change events.
        vm.handleLoginStateEvents(CommonEvent.ComponentClickedEvent(AuthenticationEvent.LoginClicked.name))
        val until = System.currentTimeMillis() + 30_000
        while (vm.uiState.value.isLoading && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return vm to nav
    }

    @Test
    fun rightPasswordKeepsTheTokenAndOpensTheDashboard() {
        // The account is registered under the lower-case username, while signIn types it with
        // capitals; the test expects success, so the view model must lower-case the username
        // before hashing and sending it, and the stored username checked below is lower-case too.
        val hashed = encryptPasswordWithHashSHA1(generateKey("ahmedk1"), "Secret#123")
        accounts.addUser("ahmedk1", hashed, "Ahmed", "ahmed@mail.example", "971501234567")

        val (_, nav) = signIn("AhmedK1", "Secret#123")

        assertEquals(AuthenticationDirection.dashboard.destination, nav.currentDestination?.route)
        // UserManager is a singleton shared across the JVM; the token must be non-empty after the
        // sign-in.
        assertTrue(UserManager.getInstance().jwt.isNotEmpty())
        // The view model's store writes (token, login state, user type; the profile up to the username) run on the
        // main looper: let them all land, or the DataStore shared by the JVM's later tests stays blocked on this test's
        // dropped looper.
        val until = System.currentTimeMillis() + 30_000
        // Both the user type and the username are polled, since they land as separate writes.
        while ((runBlocking { store.getUserType().first() } != UserType.LOGGED_IN.name ||
                runBlocking { store.getUserName().first() } != "ahmedk1") && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The token kept in the data store must be the same token UserManager holds.
        assertEquals(UserManager.getInstance().jwt, runBlocking { store.getJWTToken().first() })
        assertEquals(UserType.LOGGED_IN.name, runBlocking { store.getUserType().first() })
    }

    @Test
    fun wrongPasswordShowsTheErrorAndStays() {
        accounts.addUser("ahmedk1", encryptPasswordWithHashSHA1(generateKey("ahmedk1"), "Secret#123"), "Ahmed", "a@mail.example", "971501234567")

        val (vm, nav) = signIn("ahmedk1", "Wrong#1234")

        // The controller still shows the start route: a rejected sign-in does not navigate.
        assertEquals("authentication", nav.currentDestination?.route)
        // errorApi must hold the failure for the screen to show.
        assertNotNull(vm.uiState.value.errorApi)
    }
}
