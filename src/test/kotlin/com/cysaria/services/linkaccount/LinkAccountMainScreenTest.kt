package com.cysaria.services.linkaccount

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.ProfileService
import com.cysaria.common.network.SalikCommonService
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.navigation.ServicesDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.services.dao.salik.SendOtpRequest
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.SalikRepository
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
import kotlinx.coroutines.runBlocking
import standin.backend.BackendStandIn
import standin.backend.SalikEndpoints

/**
 * Linking a Salik account on LinkAccountMainScreen by its number: the user types the mobile number, picks the
 * "Salik account number" tab and types the account number; the link button turns on and sends the request, and the
 * backend's demand for a code opens the code screen, where a code that the backend refuses shows its message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp") // the whole form is on the screen, so taps reach every field
class LinkAccountMainScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun end() {
        // the code's guid this link asked for is not left to later links
        LinkSalikManager.instance.otpguid = ""
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // network answers come back on the main looper, which waitForIdle runs
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    @Test
    fun accountNumberTabSendsTheLinkAndOpensTheCodeScreen() {
        val retrofit = standInRetrofit()
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = ServicesDirection.linkSalikAccount.destination) {
                composable(ServicesDirection.linkSalikAccount.destination) {}
                composable(ServicesDirection.phoneOtpVerification.destination) {}
            }
        }
        BackendStandIn.shared()
        // no code was sent yet in this test (the manager is one for the app; an earlier link leaves its code's guid)
        LinkSalikManager.instance.otpguid = ""
        val vm = LinkSalikViewModel(
            RtaDataStore(app),
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            SalikRepository(retrofit.create(SalikService::class.java)),
            SalikCommonRepository(retrofit.create(SalikCommonService::class.java))
        )
        activity.setup().get().setContent { LinkAccountMainScreen(nav, vm) }
        compose.waitForIdle()

        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("501234567")
        compose.onNodeWithText("Salik account number").performClick()
        idleUntil { vm.uiState.value.currentPage == 1 }
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("41234567")
        compose.onNode(hasText("Account") and hasClickAction()).assertIsEnabled().performClick()
        idleUntil { nav.currentDestination?.route == ServicesDirection.phoneOtpVerification.destination }

        assertEquals(ServicesDirection.phoneOtpVerification.destination, nav.currentDestination?.route)
        assertEquals("41234567", LinkSalikManager.instance.accountNumber)
    }

    @Test
    fun aWrongCodeShowsTheRefusalOnTheCodeScreen() {
        val salik = BackendStandIn.shared().part(SalikEndpoints::class.java)
        val retrofit = standInRetrofit()
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = ServicesDirection.phoneOtpVerification.destination) {
                composable(ServicesDirection.phoneOtpVerification.destination) {}
                composable(ServicesDirection.confirmationLinkSalikAccount.destination) {}
            }
        }
        // the account number's link asked for a code, which went to the account's mobile number
        val guid = runBlocking { retrofit.create(SalikService::class.java).linkSalikSendOtp(SendOtpRequest("RTA_LINKING", "971", "501234567")) }.body()!!.otpGuid!!
        val sent = salik.lastOtpSentTo("501234567")!!
        LinkSalikManager.instance.apply { otpguid = guid; phoneCode = "971"; phoneNumber = "501234567"; accountNumber = "41234567"; currentPage = 1 }
        val vm = LinkSalikViewModel(
            RtaDataStore(app),
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            SalikRepository(retrofit.create(SalikService::class.java)),
            SalikCommonRepository(retrofit.create(SalikCommonService::class.java))
        )
        activity.setup().get().setContent { VerificationOtp(vm, nav) }
        compose.waitForIdle()

        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(sent.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        idleUntil { vm.uiState.value.isError }

        compose.onNodeWithText("The code is not valid").assertIsDisplayed()
        assertEquals(ServicesDirection.phoneOtpVerification.destination, nav.currentDestination?.route)
    }
}
