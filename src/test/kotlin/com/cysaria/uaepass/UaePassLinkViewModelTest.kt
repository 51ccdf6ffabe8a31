/*
 * Exercises UaePassViewModel's link request without any UI. linkScreen seeds an account in
 * AccountEndpoints and sets the token in LinkUaePassManager. It then builds the view model over
 * standInRetrofit services and the DataStore, hands it the NavHostController and selects the
 * seeded user with onOptionSelected. The test calls linkUaeToRtaAccount with a different password,
 * pumps the main looper until the bottom-sheet flag is on, and then reads errorApi and the current
 * route.
 */
package com.cysaria.uaepass

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.OtpService
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.utils.encrypt.encryptPasswordWithHashSHA1
import com.cysaria.common.utils.encrypt.generateKey
import com.cysaria.dao.User
import com.cysaria.manager.LinkUaePassManager
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.network.AuthenticationService
import com.cysaria.network.standInRetrofit
import com.cysaria.repository.AuthenticationRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.AccountEndpoints
import standin.backend.AccountLinkEndpoints
import standin.backend.BackendStandIn

/**
 * Linking UAE PASS to an RTA account: after the UAE PASS sign-in the user picks one of the RTA accounts found and
 * types its password; the view model sends the link with the UAE PASS token. A wrong password shows the server's
 * message and stays. (A right one signs in through OneSignal, which only the application's start initialises.)
 */
@RunWith(RobolectricTestRunner::class)
class UaePassLinkViewModelTest {
    /**
     * AccountLinkEndpoints is installed on the shared server only when absent, while
     * AccountEndpoints is reset for each test instance.
     */
    private val server = BackendStandIn.shared().apply {
        if (part(AccountLinkEndpoints::class.java) == null) install(AccountLinkEndpoints())
    }
    private val accounts = server.part(AccountEndpoints::class.java).apply { reset() }
    private val context = RuntimeEnvironment.getApplication()
    private val store = RtaDataStore(context)
    /**
     * The graph holds the link route and the dashboard; a wrong password must leave the controller
     * on linkByUsername.
     */
    private val nav = NavHostController(context).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "linkByUsername") {
            composable("linkByUsername") {}
            composable(AuthenticationDirection.dashboard.destination) {}
        }
    }

    @After
    fun clear() {
        accounts.reset()
        // The singleton token would otherwise carry over into the next test that reads it.
        LinkUaePassManager.instance.uaePassToken = null
    }

    private fun linkScreen(): UaePassViewModel {
        // The password is stored in the form encryptPasswordWithHashSHA1 gives for a key made by
        // generateKey from the username.
        accounts.addUser("ahmedk1", encryptPasswordWithHashSHA1(generateKey("ahmedk1"), "Desert@2026"),
            "Ahmed", "ahmed@mail.example", "971501234567")
        LinkUaePassManager.instance.uaePassToken = "uae-pass-access-token"
        val retrofit = standInRetrofit()
        val vm = UaePassViewModel(
            AuthenticationRepository(retrofit.create(AuthenticationService::class.java)), store,
            OtpRepository(retrofit.create(OtpService::class.java))
        )
        vm.setController(nav)
        // Selecting the user stands for the choice made on the list of found accounts, before the
        // password is sent.
        vm.onOptionSelected(User("ahmedk1", "ahmed@mail.example", "971501234567"))
        return vm
    }

    /**
     * Runs the main looper until busy turns false or 30 seconds pass, sleeping 20 ms between
     * rounds so results from other threads can be posted; a last idle drains anything that arrived
     * after the final check.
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
    fun aWrongPasswordShowsTheServersMessage() {
        val vm = linkScreen()

        // This password differs from the stored one, so the server must refuse the link.
        vm.linkUaeToRtaAccount("ahmedk1", "Oasis@2026", "RTA_ACCOUNT_EXISTS")
        idleWhile { !vm.uiState.value.isShowBottomSheet }

        assertEquals("Invalid username or password", vm.uiState.value.errorApi)
        assertEquals("linkByUsername", nav.currentDestination?.route)
    }
}
