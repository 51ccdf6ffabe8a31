/*
 * Renders InspectionCenterView in a Robolectric ComponentActivity and drives it through the
 * Compose test rule. The view gets a BookAppoitmentViewModel, a NavHostController with the centers
 * and book-appointment routes, and an empty Appointment. The application reference is put on
 * VehicleInspectionManager first. Once two centres load, typing in the search field filters the
 * list. Clicking a centre must then navigate to the booking route with step 3 and record the
 * centre on the manager, and clear tears the activity down after each test.
 */
package com.cysaria.vldl.vehicleinspection

import android.app.Application
import android.location.Location
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.location.LocationTrackerHuawei
import com.cysaria.navigation.VehicleInspectionDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.network.VehicleInspectionService
import com.cysaria.vldl.repository.VehicleInspectionRepository
import com.cysaria.vldl.vehicleinspection.bookappoitment.BookAppoitmentViewModel
import com.cysaria.vldl.vehicleinspection.bookappoitment.InspectionCenterView
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendStandIn

/** Booking an inspection, the center step: the application's centers, a search by name, and the chosen center opens its dates. */
@RunWith(RobolectricTestRunner::class)
class InspectionCenterScreenTest {
    /**
     * The rule is empty because the test builds the activity and gives it content itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Only built here; setup and content come inside the test, after the view model and controller
     * exist.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun clear() {
        activity.pause().stop().destroy()
        // Idles the main looper for up to two seconds so teardown work runs before the next test.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    }

    @Test
    fun searchedCenterIsChosenAndItsDatesOpen() {
        BackendStandIn.shared()
        // The reset removes any earlier selection, and the reference is set before the view
        // starts.
        val manager = VehicleInspectionManager.getInstance().apply { reset() }
        manager.applicationRefNo = "VI-3901"
        val vm = BookAppoitmentViewModel(
            RtaDataStore(app),
            object : LocationTracker { override suspend fun getCurrentLocation(): Location? = null },
            app,
            object : LocationTrackerHuawei { override suspend fun getCurrentLocation(): Location? = null },
            VehicleInspectionRepository(standInRetrofit().create(VehicleInspectionService::class.java))
        )
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            // Starts on the centers route; the other route is where a chosen centre must lead.
            graph = createGraph(startDestination = VehicleInspectionDirection.routeInspectionCenters) {
                composable(VehicleInspectionDirection.routeInspectionCenters) {}
                composable(VehicleInspectionDirection.routeBookAppointment) {}
            }
        }
        activity.setup().get().setContent { InspectionCenterView(vm, nav, Appointment()) }
        // Waits for exactly two centres, the ones the search below tells apart.
        idleUntil { vm.uiState.value.listInsepctionCenters.size == 2 }
        compose.onNodeWithText("Tasjeel Al Qusais").assertExists()

        // onNode expects exactly one text field; typing part of a name narrows the list.
        compose.onNode(hasSetTextAction()).performTextInput("Barsha")
        compose.waitForIdle()
        // The other centre must be gone after filtering.
        compose.onNodeWithText("Tasjeel Al Qusais").assertDoesNotExist()
        compose.onNodeWithText("Shamil Al Barsha").performClick()
        idleUntil { nav.currentDestination?.route == VehicleInspectionDirection.routeBookAppointment }

        assertEquals(VehicleInspectionDirection.routeBookAppointment, nav.currentDestination?.route)
        // The step argument arrives as the string 3.
        assertEquals("3", nav.currentBackStackEntry?.arguments?.getString("step"))
        // The clicked centre is stored on the manager with ID 12.
        assertEquals(12, manager.selectedCenter.Id)
    }

    /**
     * Uses the rule's waitForIdle instead of pumping the looper. done is checked first, and the
     * wait ends after 30 seconds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }
}
