package com.cysaria.rtadubai.widgets

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.runComposition
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.CommonApiService
import com.cysaria.common.network.ParkingServiceCommon
import com.cysaria.common.network.ProfileService
import com.cysaria.common.network.SalikCommonService
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.CommonRepository
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.servicesAvailability.ServiceUnAvailableUiHandler
import com.cysaria.common.servicesAvailability.ServicesAvailabilityCache
import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager
import com.cysaria.dashboard.DashboardViewModel
import com.cysaria.network.standInRetrofit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ParkingEndpoints
import standin.backend.SalikEndpoints

/**
 * The Salik and parking widgets show the balances that the signed-in user's dashboard learnt from the backend
 * (the parking balance comes in fils) and stored.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetBalancesTest {
    /**
     * Reset when the test object is built, so parking state left by another test cannot leak into
     * this one.
     */
    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }
    /**
     * Not reset here; clear unlinks the account after the test.
     */
    private val salik = BackendStandIn.shared().part(SalikEndpoints::class.java)
    private val context = RuntimeEnvironment.getApplication()
    private val store = RtaDataStore(context)

    @After
    fun clear() {
        parking.reset()
        salik.linkAccount(null)
        runBlocking { store.clearDataStore() }
        // Runs main-looper work queued by the clearing before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        // Ends when done() holds or 30 s have passed, whichever comes first; a timeout is left to
        // the next assertion.
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives background threads time to deliver results between looper
            // drains.
            Thread.sleep(20)
        }
    }

    /** The texts of the widget once one of them is [expected] (or the last frame within 30 s). */
    @OptIn(ExperimentalGlanceApi::class)
    private fun shownTexts(widget: GlanceAppWidget, expected: String): List<String> = runBlocking {
        // Keeps the last frame seen, so after a timeout the assertion message lists what the
        // widget actually showed.
        var shown = emptyList<String>()
        withTimeoutOrNull(30_000) {
            // Each composed frame is applied into a fresh FrameLayout and flattened to its texts;
            // first stops at the first frame that contains the expected text.
            widget.runComposition(context).map { texts(it.apply(context, FrameLayout(context))) }.first { shown = it; expected in it }
        }
        shown
    }

    /**
     * Depth-first in child order, with no visibility check; views that are neither TextView nor
     * ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theWidgetsShowTheBalancesTheDashboardLoaded() {
        // A balance of 12550 fils is 12550 / 100 = 125.50 dirhams, the text the parking widget
        // must show.
        parking.setBalance(12550.0, 0.0)
        salik.linkAccount("41234567")
        // The store is cleared first so that only the signed-in flag is set before the dashboard
        // reads it.
        runBlocking { store.clearDataStore(); store.setIsUserLoggedin(true) }
        val retrofit = standInRetrofit()
        val salikRepository = SalikCommonRepository(retrofit.create(SalikCommonService::class.java))
        // The same Salik repository fills both Salik slots; the last lambda fails the test if the
        // view model asks for a document screen.
        val vm = DashboardViewModel(
            {
                ServicesAvailabilityManager(
                    { CommonRepository(retrofit.create(CommonApiService::class.java)) },
                    { ServicesAvailabilityCache() }, { ServiceUnAvailableUiHandler() })
            },
            store, salikRepository, ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java)), salikRepository,
            VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            { error("this test opens no document screen") }
        )
        // A graph with only a dashboard route gives setController a working controller with no
        // real screens.
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "dashboard") { composable("dashboard") {} }
        }
        vm.setController(nav)
        // Waits until the dashboard sees the signed-in user and has built its list before the
        // controller is set a second time.
        idleUntil { vm.uiState.value.isUserLoggedIn == true && !vm.uiState.value.myDashboardList.isNullOrEmpty() }
        vm.setController(nav)
        // Both values must be stored: a non-empty parking balance and the Salik linked flag.
        idleUntil { runBlocking { store.parkingBalance.first().isNotEmpty() && store.getIsLinkedToSalik().first() } }

        val parkingTexts = shownTexts(ParkingBalanceWidget(), "125.50")
        assertTrue(parkingTexts.toString(), "125.50" in parkingTexts)
        // the linked account's balance as the dashboard stored it (other tests may have recharged that account)
        val salikBalance = runBlocking { store.salikBalance.first() }
        // The amount is not fixed, but it must have two decimals, e.g. 37.00.
        assertTrue(salikBalance, salikBalance.matches(Regex("\\d+\\.\\d{2}")))
        val salikTexts = shownTexts(SalikWidget(), salikBalance)
        // The Salik widget must show both the stored balance and its recharge label.
        assertTrue(salikTexts.toString(), salikBalance in salikTexts && "Recharge Salik" in salikTexts)
    }
}
