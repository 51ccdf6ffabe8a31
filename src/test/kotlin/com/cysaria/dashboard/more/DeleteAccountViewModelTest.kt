/*
 * Tests DeleteAccountViewModel from typing the password to the result of deletion. signedInModel
 * registers user ahmedk1 with a password hashed by encryptPasswordWithHashSHA1 under generateKey
 * of the user name. It also signs the profile in, sets the UserManager user name and attaches a
 * NavHostController whose graph holds only the deleteAccount and login routes. The password
 * reaches the view model as a ComponentChangedEvent, the same event a field edit sends.
 * deleteAccount runs asynchronously, so idleUntil advances the looper's clock. Results are read
 * from the current route, accounts.passwordOf and the UI state.
 */
package com.cysaria.dashboard.more

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DeleteAccountEventsKeys
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.network.ProfileService
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.utils.encrypt.encryptPasswordWithHashSHA1
import com.cysaria.common.utils.encrypt.generateKey
import com.cysaria.dashboard.more.deleteaccount.DeleteAccountViewModel
import com.cysaria.navigation.MainDirection
import com.cysaria.navigation.NavigationManager
import com.cysaria.network.standInRetrofit
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.AccountEndpoints
import standin.backend.BackendStandIn
import standin.backend.ProfileEndpoints

/**
 * Deleting the account from the 'more' screens: the user types the password; the app sends it hashed as at sign-in.
 * The right password deletes the account and brings the login screen; a wrong one keeps the account and shows the
 * backend's reason.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountViewModelTest {
    private val server = BackendStandIn.shared()
    /**
     * Profiles are reset when the class is built, while accounts is not; only ahmedk1 is removed
     * after each test.
     */
    private val profiles = server.part(ProfileEndpoints::class.java).apply { reset() }
    private val accounts = server.part(AccountEndpoints::class.java)
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The Compose navigator backs the composable destinations. The login route is in the graph so
     * navigating there after deletion has a destination.
     */
    private val nav = NavHostController(context).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "deleteAccount") {
            composable("deleteAccount") {}
            composable(MainDirection.login.destination) {}
        }
    }

    @After
    fun clear() {
        profiles.reset()
        // The accounts part and UserManager.instance are shared across tests, so the user and the
        // signed-in name are cleared for the next test.
        accounts.removeUser("ahmedk1")
        UserManager.instance.userName = ""
    }

    /**
     * Uses idleFor(50 ms) so the looper's clock moves and delayed tasks come due. The final idle()
     * after the loop runs whatever is then pending. Like the other wait helpers, it does not fail
     * on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun signedInModel(): DeleteAccountViewModel {
        // The stored password is hashed the way the app hashes at sign-in, so deletion succeeds
        // only if the typed password yields the same hash.
        accounts.addUser("ahmedk1", encryptPasswordWithHashSHA1(generateKey("ahmedk1"), "Secret1!"), "Ahmed",
            "ahmed@mail.example", "971501234567")
        profiles.signIn("ahmedk1", "Mr", "Ahmed", "Khalid", "ahmed@mail.example", "971501234567")
        UserManager.instance.userName = "ahmedk1"
        return DeleteAccountViewModel(
            NavigationManager(),
            ProfileCommonRepository(standInRetrofit().create(ProfileService::class.java)),
            RtaDataStore(context)
        ).apply { setController(nav) }
    }

    /**
     * Sends the change event keyed by PasswordChanged.name, as the password field would.
     */
    private fun DeleteAccountViewModel.typePassword(password: String) =
        handleCommonEventListener(CommonEvent.ComponentChangedEvent(DeleteAccountEventsKeys.PasswordChanged.name, password))

    @Test
    fun theRightPasswordDeletesTheAccountAndOpensLogin() {
        val vm = signedInModel()
        vm.typePassword("Secret1!")
        // A typed password must enable the delete button.
        assertTrue(vm.uiState.value.isButtonEnabled)

        vm.deleteAccount()
        idleUntil { nav.currentDestination?.route == MainDirection.login.destination }

        assertEquals(MainDirection.login.destination, nav.currentDestination?.route)
        // A null password means the account no longer exists.
        assertNull(accounts.passwordOf("ahmedk1"))
        assertFalse(vm.uiState.value.isError)
    }

    @Test
    fun aWrongPasswordKeepsTheAccountAndShowsTheBackendsReason() {
        val vm = signedInModel()
        // "Secret2!" differs from the registered "Secret1!".
        vm.typePassword("Secret2!")

        vm.deleteAccount()
        idleUntil { vm.uiState.value.isErrorDeleteSheet }

        assertTrue(vm.uiState.value.isError)
        // The message shown is the backend's own text, not one made up by the app.
        assertEquals("The password is incorrect", vm.uiState.value.remoteErrorMessage)
        assertNotNull(accounts.passwordOf("ahmedk1"))
        // A failed deletion must not navigate away from the start route.
        assertEquals("deleteAccount", nav.currentDestination?.route)
    }
}
