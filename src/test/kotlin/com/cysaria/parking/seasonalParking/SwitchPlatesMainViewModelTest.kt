/*
 * The first test drives SwitchPlatesMainViewModel only through its public calls and uiState. The
 * second renders ParkingPermitsMainScreen in a Robolectric activity and clicks a button on it.
 * Both build the view model on an RtaDataStore and a ParkingRepository over standInRetrofit, and
 * both wait with idleUntil, which drains the main looper between 20 ms sleeps for up to 30
 * seconds. Teardown destroys the activity, lets two seconds of looper time pass, and resets the
 * shared parking endpoints.
 */
package com.cysaria.parking.seasonalParking

import android.app.Application
import android.os.Looper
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
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PodParkingSwitchPlatesKeys
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.R
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.seasonalParking.parkingPermits.ParkingPermitsMainScreen
import com.cysaria.parking.seasonalParking.parkingPermits.SwitchPlatesMainViewModel
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendStandIn
import standin.backend.ParkingEndpoints

/**
 * Switching the plates of a people-of-determination permit: the holder's permit loads with its main and second
 * plate, the holder picks the second plate and activates it; the switch reaches the parking service and the reloaded
 * permit shows the second plate as the active one. The permits screen opens applying for a new POD permit.
 */
@RunWith(RobolectricTestRunner::class)
class SwitchPlatesMainViewModelTest {
    /**
     * This is built per test instance, so the endpoints are reset before each test as well as in
     * clear().
     */
    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The controller is only built here. The screen test calls setup() itself before rendering.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun clear() {
        activity.pause().stop().destroy()
        // Running two more seconds of main-looper time after the destroy flushes tasks still
        // queued by the torn-down screen before the endpoints are reset.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        parking.reset()
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun holderActivatesTheSecondPlateOfAPodPermit() {
        // Both plates are added under permit "5001", so they load as a single POD card. The test
        // expects "12345" as that card's primary vehicle and "54321" as its one secondary.
        parking.addPodPermitPlate("5001", "12345", "2", "1", "11", true)
        parking.addPodPermitPlate("5001", "54321", "2", "1", "12", false)
        val vm = SwitchPlatesMainViewModel(
            RtaDataStore(app),
            ParkingRepository(standInRetrofit().create(ParkingServices::class.java))
        )
        // Nothing is called between construction and this wait, so the load must begin when the
        // view model is built. The wait needs both a card and the end of loading.
        idleUntil { vm.uiState.value.podCardsList.isNotEmpty() && !vm.uiState.value.isLoading }
        val permit = vm.uiState.value.podCardsList.single()
        assertEquals("12345", permit.getPrimaryVehicle()?.plateNumber)
        assertNull(permit.getActivatedVehicle())

        // The plate is chosen before the activation event is sent, because the event carries only
        // the permit card and not the plate.
        vm.setSelectedVehiclePod(permit.getSecondaryVehicles().single())
        vm.handleCommonEventListener(
            CommonEvent.ComponentObjectChangedEvent(PodParkingSwitchPlatesKeys.ActivateVehiclePodOnClick.name, permit)
        )
        // The activated plate shows only once the permit reloads from the service, so the wait
        // watches the reloaded card.
        idleUntil { vm.uiState.value.podCardsList.single().getActivatedVehicle() != null }

        assertEquals("54321", vm.uiState.value.podCardsList.single().getActivatedVehicle()?.plateNumber)
    }

    @Test
    fun thePermitsScreenOpensApplyingForAPodPermit() {
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            // The start route keeps its placeholder, and the target route is compared as its
            // pattern, "podTermsScreen/{argument}".
            graph = createGraph(startDestination = "seasonalParkingSwitchVehiclesPlates/{argument}") {
                composable("seasonalParkingSwitchVehiclesPlates/{argument}") {}
                composable("podTermsScreen/{argument}") {}
            }
        }
        val vm = SwitchPlatesMainViewModel(RtaDataStore(app), ParkingRepository(standInRetrofit().create(ParkingServices::class.java)))
        activity.setup().get().setContent { ParkingPermitsMainScreen(vm, nav) }
        compose.waitForIdle()

        // The label is read from the app's string resource, so the click finds the same text that
        // the screen renders.
        compose.onNodeWithText(app.getString(R.string.apply_pod_screen_title)).performClick()
        idleUntil { nav.currentDestination?.route == "podTermsScreen/{argument}" }

        assertEquals("podTermsScreen/{argument}", nav.currentDestination?.route)
    }
}
