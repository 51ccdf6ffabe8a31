package com.cysaria.services.recharge

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.SalikCommonService
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.navigation.ServicesDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.SalikRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The recharge screen of the user's own Salik account (SalikRechargeScreen, the NavHost's recharge destination):
 * picking one of the amounts enables Recharge, which opens the pay summary for that amount.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp") // the whole form is on the screen, so taps reach every field
class SalikRechargeScreenTest {
    /**
     * An empty compose rule has no activity of its own; each test sets its content on the
     * Robolectric activity below.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity controller.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun end() {
        // Tearing the activity down and idling the main looper disposes the composition so no work
        // carries into the next test.
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPickedAmountOpensThePaySummaryForIt() {
        val retrofit = standInRetrofit()
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = ServicesDirection.rechargeSalikAccount.destination) {
                composable(ServicesDirection.rechargeSalikAccount.destination) {}
                composable(ServicesDirection.routeRechargePayCardChoice, ServicesDirection.payCardChoice) {}
            }
        }
        val vm = RechargeSalikViewModel(
            RtaDataStore(app),
            SalikRepository(retrofit.create(SalikService::class.java)),
            SalikCommonRepository(retrofit.create(SalikCommonService::class.java))
        )
        activity.setup().get().setContent { SalikRechargeScreen(vm, nav) }
        // Before any amount is picked the button reads just "Recharge" and is disabled; after a
        // pick its label carries the amount, which the next lookups rely on.
        compose.onNodeWithText("Recharge").assertIsNotEnabled()

        compose.onNodeWithText("100").performClick()
        compose.onNodeWithText("Recharge AED 100 now").assertIsEnabled().performClick()
        // Lets the click's navigation settle before the route is read.
        compose.waitForIdle()

        assertEquals(ServicesDirection.routeRechargePayCardChoice, nav.currentDestination?.route)
        // The picked amount travels as the "amount" argument of the new back stack entry.
        assertEquals("100", nav.currentBackStackEntry?.arguments?.getString("amount"))
    }

    @Test
    fun aTypedAmountBeyondTheLongRangeKeepsRechargeOff() {
        val retrofit = standInRetrofit()
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = ServicesDirection.rechargeSalikAccount.destination) {
                composable(ServicesDirection.rechargeSalikAccount.destination) {}
                composable(ServicesDirection.routeRechargePayCardChoice, ServicesDirection.payCardChoice) {}
            }
        }
        val vm = RechargeSalikViewModel(
            RtaDataStore(app),
            SalikRepository(retrofit.create(SalikService::class.java)),
            SalikCommonRepository(retrofit.create(SalikCommonService::class.java))
        )
        // Same graph and view model as the first test, but no amount is picked; text goes straight
        // into the first editable field.
        activity.setup().get().setContent { SalikRechargeScreen(vm, nav) }

        // 19 digits pass the length check (under 20) but are above the largest Long
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("9999999999999999999")
        compose.waitForIdle()

        // The largest Long is 9223372036854775807, so the 19 nines cannot be held as a Long and
        // the view model keeps the flag false.
        assertFalse(vm.uiState.value.isRechargeButtonEnable)
        // Nothing navigated: the controller is still on the recharge destination.
        assertEquals(ServicesDirection.rechargeSalikAccount.destination, nav.currentDestination?.route)
    }
}
