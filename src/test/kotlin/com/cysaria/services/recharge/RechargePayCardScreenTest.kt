package com.cysaria.services.recharge

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.SalikCommonService
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.navigation.ServicesDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.services.manager.SalikManager
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.SalikRepository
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
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import standin.backend.SalikEndpoints

/**
 * The summary before an online recharge of the linked Salik account (SalikRechargePayCardScreen): it shows the
 * amount; Pay asks the backend for an ePay page for that amount and opens it (the payment stays unpaid), or on a failure
 * shows the error sheet, no higher than 70% of the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp") // the whole form is on the screen, so taps reach every field
class RechargePayCardScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun end() {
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

    /** The summary for AED 150 on the screen; its nav host holds the ePay page that Pay opens. */
    private fun openSummary(): NavHostController {
        val retrofit = standInRetrofit()
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = ServicesDirection.payCardSalikAccount("150").destination) {
                composable(ServicesDirection.payCardSalikAccount("150").destination) {}
                composable(ServicesDirection.routeEPayRecharge, ServicesDirection.ePayRecharge) {}
            }
        }
        val vm = RechargeSalikViewModel(
            RtaDataStore(app),
            SalikRepository(retrofit.create(SalikService::class.java)),
            SalikCommonRepository(retrofit.create(SalikCommonService::class.java))
        )
        // the recharge screen keeps the chosen amount here before it opens this one
        SalikManager.instance.amount = "150"
        activity.setup().get().setContent { SalikRechargePayCardScreen(vm, nav, "150") }
        return nav
    }

    @Test
    fun payOpensTheEPayPageForTheAmount() {
        BackendStandIn.shared().part(SalikEndpoints::class.java).linkAccount("41234567")
        val nav = openSummary()
        compose.onNodeWithText("AED 150").assertExists()

        compose.onNodeWithText("Pay").performClick()
        idleUntil { nav.currentDestination?.route == ServicesDirection.routeEPayRecharge }

        assertEquals(ServicesDirection.routeEPayRecharge, nav.currentDestination?.route)
        // the ePay transaction the backend opened for this recharge, kept for the status check after the page
        assertTrue(SalikManager.instance.transactionId!!.startsWith("EP-"))
    }

    @Test
    fun theErrorSheetTakesAtMostSeventyPercentOfTheScreen() {
        val server = BackendStandIn.shared()
        val path = "/api-gw/salik-service/recharge/epay"
        val epay = server.handler("POST", path)
        // the backend fails this time: its error opens the error sheet
        server.on("POST", path) { BackendStandIn.Reply.error(500, "Service unavailable") }
        try {
            openSummary()
            compose.onNodeWithText("Pay").performClick()
            idleUntil { compose.onAllNodesWithText("Something went wrong").fetchSemanticsNodes().isNotEmpty() }

            val sheet = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.Dismiss)).fetchSemanticsNode().size.height
            val screen = compose.onRoot().fetchSemanticsNode().size.height
            assertTrue("sheet $sheet of $screen", sheet <= screen * 0.7f + 1)
        } finally {
            server.on("POST", path, epay)
        }
    }
}
