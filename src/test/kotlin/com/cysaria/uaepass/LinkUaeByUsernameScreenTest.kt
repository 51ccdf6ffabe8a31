/*
 * Renders LinkUaeByUsername and LinkRtaToUaePassScreen in a bare ComponentActivity and drives them
 * through the compose test rule. UaePassViewModel is built by hand over standInRetrofit services,
 * a DataStore and an OTP repository. The NavHostController's graph holds only the screen's own
 * route, so any navigation would show as a changed currentDestination. The first test seeds an
 * account in AccountEndpoints and puts the token and username into the LinkUaePassManager
 * singleton; end clears both, along with the accounts.
 */
package com.cysaria.uaepass

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.OtpService
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.utils.encrypt.encryptPasswordWithHashSHA1
import com.cysaria.common.utils.encrypt.generateKey
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.manager.LinkUaePassManager
import com.cysaria.navigation.dao.User
import com.cysaria.network.AuthenticationService
import com.cysaria.network.standInRetrofit
import com.cysaria.repository.AuthenticationRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.AccountEndpoints
import standin.backend.AccountLinkEndpoints
import standin.backend.BackendStandIn

/**
 * The link-by-username screen (LinkUaeByUsername, route uaePassLinkByUsername/{user}): the account chosen on the
 * matching step is linked with its password; Continue stays off until a password is typed, and a refused link
 * shows the server's message in the error sheet and stays on the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class LinkUaeByUsernameScreenTest {
    /**
     * createEmptyComposeRule starts no activity of its own; each test sets content on the
     * Robolectric activity built below.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Only built here; each test calls setup before setContent, and end takes it through pause,
     * stop and destroy.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)
    /**
     * AccountLinkEndpoints is installed on the shared server only when absent, so later test
     * instances reuse the first installation.
     */
    private val server = BackendStandIn.shared().apply {
        if (part(AccountLinkEndpoints::class.java) == null) install(AccountLinkEndpoints())
    }
    private val accounts = server.part(AccountEndpoints::class.java).apply { reset() }

    @After
    fun end() {
        // The activity is torn down and the looper drained before the shared state is cleared, so
        // pending callbacks run while that state is still set.
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        accounts.reset()
        // LinkUaePassManager.instance is process-wide, so the token and username a test sets are
        // nulled here to keep them out of later tests.
        LinkUaePassManager.instance.uaePassToken = null
        LinkUaePassManager.instance.username = null
    }

    /**
     * Waits through compose.waitForIdle with a 20 ms sleep per round and a 30 second cap; on
     * timeout it returns without failing, and the next assertion reports it.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aRefusedLinkShowsTheServersMessageAndStays() {
        // The stored password is what encryptPasswordWithHashSHA1 gives for a key made by
        // generateKey from the username; the password typed later differs, so the link must be
        // refused.
        accounts.addUser("ahmedk1", encryptPasswordWithHashSHA1(generateKey("ahmedk1"), "Desert@2026"),
            "Ahmed", "ahmed@mail.example", "971501234567")
        LinkUaePassManager.instance.uaePassToken = "uae-pass-access-token"
        // the matching step keeps the chosen account's name here before it opens this screen
        LinkUaePassManager.instance.username = "ahmedk1"
        // The controller gets its own ViewModelStore and only the screen's route, so after the
        // refusal the current route must still be that route.
        val nav = NavHostController(app).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "uaePassLinkByUsername") { composable("uaePassLinkByUsername") {} }
        }
        val retrofit = standInRetrofit()
        val vm = UaePassViewModel(AuthenticationRepository(retrofit.create(AuthenticationService::class.java)),
            RtaDataStore(app), OtpRepository(retrofit.create(OtpService::class.java)))
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // The factory returns the prepared vm for UaePassViewModel and a new
        // CountDownTimerViewModel for anything else. The two get calls store both in owner before
        // composition, so lookups inside the screen return them instead of building new ones.
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                (if (modelClass == UaePassViewModel::class.java) vm else CountDownTimerViewModel()) as T
        }).let { it[UaePassViewModel::class.java]; it[CountDownTimerViewModel::class.java] }
        activity.setup().get().setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                LinkUaeByUsername(vm, nav, User("ahmedk1", "ahmed@mail.example", "971501234567"))
            }
        }
        compose.waitForIdle()

        // Continue starts disabled with the password field empty and must enable once text is
        // typed.
        compose.onNodeWithText("Continue").assertIsNotEnabled()
        compose.onNodeWithTag("Password").performTextReplacement("Oasis@2026")
        compose.waitForIdle()
        compose.onNodeWithText("Continue").assertIsEnabled().performClick()
        // onAllNodesWithText is used for polling because it yields an empty list while the sheet
        // is not shown, where a single-node lookup would throw.
        idleUntil { compose.onAllNodesWithText("Invalid username or password").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Invalid username or password").assertExists()
        assertEquals("uaePassLinkByUsername", nav.currentDestination?.route)
    }

    /** The new-account form after a first UAE PASS sign-in: Submit turns on once the valid password is confirmed. */
    @Test
    fun theNewAccountFormSubmitsOnceThePasswordIsConfirmed() {
        // The form is only typed into and never submitted, so no account is seeded and the graph
        // needs just this route.
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "uaePassToLink") { composable("uaePassToLink") {} }
        }
        val retrofit = standInRetrofit()
        val vm = UaePassViewModel(AuthenticationRepository(retrofit.create(AuthenticationService::class.java)),
            RtaDataStore(app), OtpRepository(retrofit.create(OtpService::class.java)))
        activity.setup().get().setContent { LinkRtaToUaePassScreen(vm, nav) }
        compose.onNodeWithTag("username").performTextReplacement("mariamq12")
        compose.onNodeWithTag("password").performTextReplacement("Desert@2026")
        compose.waitForIdle()
        // With username and password filled but confirmation still empty, Submit stays off;
        // entering an identical confirmation is what enables it.
        compose.onNodeWithText("Submit").assertIsNotEnabled()
        compose.onNodeWithTag("confirmPassword").performTextReplacement("Desert@2026")
        compose.waitForIdle()
        compose.onNodeWithText("Submit").assertIsEnabled()
    }
}
