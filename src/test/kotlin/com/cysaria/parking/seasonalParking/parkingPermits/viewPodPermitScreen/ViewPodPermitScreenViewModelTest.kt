/*
 * Opens a people-of-determination permit through ViewPodPermitScreenViewModel against the
 * ParkingEndpoints part of BackendStandIn.shared(), then checks where navigateToConsentOrModify
 * leads. openPermit registers plates, hands the view model its controller and the permit ID, and
 * waits until the selected card has loaded. Each test sets or omits the permit's allowUpdatePlates
 * detail before the call. The part is reset on construction and after each test.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.viewPodPermitScreen

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.navigations.pod_permits_navigations.ModifyPodPermitScreenRoute
import com.cysaria.parking.navigations.pod_permits_navigations.ViewPermitScreenExtra
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ParkingEndpoints

/**
 * Viewing a people-of-determination permit: the permit chosen from the list loads with its main and additional
 * plates; its holder goes on to modify it only when the parking service allows its plates to be updated.
 */
@RunWith(RobolectricTestRunner::class)
class ViewPodPermitScreenViewModelTest {
    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clear() = parking.reset()

    /**
     * Polls the main looper every 20 ms for up to 30 seconds and returns silently on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun navController() = NavHostController(app).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "view") {
            composable("view") {}
            composable(ModifyPodPermitScreenRoute.destination) {}
        }
    }

    private fun openPermit(nav: NavHostController): ViewPodPermitScreenViewModel {
        parking.addPodPermitPlate("5001", "12345", "2", "1", "11", true)
        parking.addPodPermitPlate("5001", "54321", "2", "1", "12", false)
        // A plate on permit 5002 is registered too, so loading 5001 must leave it out.
        parking.addPodPermitPlate("5002", "777", "2", "1", "13", true)
        val vm = ViewPodPermitScreenViewModel(RtaDataStore(app), ParkingRepository(standInRetrofit().create(ParkingServices::class.java)))
        vm.setController(nav, ViewPermitScreenExtra("5001"))
        // Waits for both the selected card and the end of loading.
        idleUntil { vm.uiState.value.selectedPodCard != null && !vm.uiState.value.commonUiState.isLoading }
        return vm
    }

    @Test
    fun holderViewsThePermitAndGoesOnToModifyIt() {
        // Setting allowUpdatePlates to 1 lets the holder move on.
        parking.setPodPermitDetail("5001", "allowUpdatePlates", 1)
        val nav = navController()
        val vm = openPermit(nav)

        val permit = vm.uiState.value.selectedPodCard!!
        assertEquals("5001", permit.applicationdetails?.applicationid)
        // The primary vehicle is 12345, the plate registered as main, and the secondaries hold
        // only 54321, not the plate registered on 5002.
        assertEquals("12345", permit.getPrimaryVehicle()?.plateNumber)
        assertEquals(listOf("54321"), permit.getSecondaryVehicles().map { it.plateNumber })

        vm.navigateToConsentOrModify()
        idleUntil { nav.currentDestination?.route == ModifyPodPermitScreenRoute.destination }
        assertEquals(ModifyPodPermitScreenRoute.destination, nav.currentDestination?.route)
    }

    @Test
    fun permitWhosePlatesCannotBeUpdatedStaysOnItsView() {
        val nav = navController()
        // allowUpdatePlates is never set for 5001 in this test.
        val vm = openPermit(nav)

        vm.navigateToConsentOrModify()
        // A single idle runs whatever the call queued before the route is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("view", nav.currentDestination?.route)
    }
}
