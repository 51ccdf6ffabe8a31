/*
 * Renders PermitSuccessScreen in a Robolectric ComponentActivity for a senior permit application
 * submitted through the same ParkingRepository. The ParkingEndpoints part of
 * BackendStandIn.shared() answers both the submission and the detail load. The view model fills
 * its UI state from the repository and the screen draws from that state, so the test waits on the
 * state before querying the rendered text. The effect of clicking Done is read from the
 * NavHostController's route and back stack.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.success

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.PermitSuccessArguments
import com.cysaria.common.network.NetworkResult
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.dao.parking.Plate
import com.cysaria.parking.dao.parking.SubmitPermitRequest
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.utils.ApplyType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import standin.backend.ParkingEndpoints

/**
 * The success screen after a senior citizen's permit application: it loads the application's details by its number
 * and shows them on the permit card (its type, and its dates: the day applied and the last of the type's 365 days); Done opens
 * the permit's plates in its place.
 */
@RunWith(RobolectricTestRunner::class)
class PermitSuccessScreenTest {
    /**
     * An empty compose rule finds whatever content the test's own activity sets, instead of
     * launching an activity itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Only built here: setup() in the test creates and resumes the activity, and clear() tears it
     * down.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun clear() {
        // the screen's activity ends with the test and the main looper runs what that leaves (the NavHost's
        // transition frames): work left queued when the test ends stalls the next screen tests' recompositions
        activity.pause().stop().destroy()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        parking.reset()
    }

    /**
     * Waits through the compose rule, which also lets recomposition settle, polling every 20 ms
     * for up to 30 seconds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    @Test
    fun seniorPermitCardShowsTheApplicationAndDoneOpensThePlates() {
        val repository = ParkingRepository(standInRetrofit().create(ParkingServices::class.java))
        // Submits the application first so the screen has a real application number to load;
        // first() takes the flow's first emission.
        val applied = runBlocking {
            repository.submitPermitRequest(
                SubmitPermitRequest(
                    applicantName = "Ahmed Saeed", customerEnglishName = "Ahmed Saeed", customerArabicName = "أحمد سعيد",
                    customerTypeID = "2541", durationID = "12", startDate = "01-03-2026",
                    plateList = listOf(Plate(isPrimaryPlate = "1", plateEmirateId = "2", plateNumber = "12345")),
                )
            ).first()
        }
        // The cast fails the test at once if the submission did not succeed.
        val number = (applied as NetworkResult.Success).data!!.applicationID!!
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            // The success screen is the start destination, so the test can check that Done removes
            // it from the back stack.
            graph = createGraph(startDestination = "permitSuccessScreen/{argument}") {
                composable("permitSuccessScreen/{argument}") {}
                composable("seasonalParkingSwitchVehiclesPlates/{argument}") {}
            }
        }
        val vm = PermitSuccessViewModel(RtaDataStore(app), repository)
        activity.setup().get().setContent {
            PermitSuccessScreen(vm, nav, PermitSuccessArguments(ApplyType.SE.name, number))
        }
        // Waits until the loaded details match the submitted number; waitForIdle then lets the
        // composition catch up with that state.
        idleUntil { vm.uiState.value.permitDetails?.applicationDetails?.applicationdetails?.applicationid == number }
        compose.waitForIdle()

        compose.onNodeWithText("Ahmed Saeed").assertExists()
        compose.onNodeWithText("Permit no. $number").assertExists()
        // The SE apply type is shown as Senior Emirati.
        compose.onNodeWithText("Senior Emirati").assertExists()
        // The start date, sent as day-month-year, is shown as year-month-day. The end is the start
        // plus 364 days, the last of 365, and here the span crosses a non-leap February.
        compose.onNodeWithText("2026-03-01 - 2027-02-28").assertExists()
        compose.onNodeWithText("Done").performClick()
        idleUntil { nav.currentDestination?.route != "permitSuccessScreen/{argument}" }

        assertEquals("seasonalParkingSwitchVehiclesPlates/{argument}", nav.currentDestination?.route)
        // Done replaces the success screen rather than stacking on it: no entry with that route is
        // left.
        assertEquals(false, nav.currentBackStack.value.any { it.destination.route == "permitSuccessScreen/{argument}" })
    }
}
