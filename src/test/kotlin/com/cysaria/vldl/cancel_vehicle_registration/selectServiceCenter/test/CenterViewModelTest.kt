/*
 * Tests CenterViewModel with a LocationTracker that returns either a fixed location or null. The
 * centers are sorted by distance from that location, and a marker click leaves the list for the
 * chosen center's details. A name search filters the list, and an empty search restores it. A
 * third test draws CenterItem for a center that has no working hours.
 */
package com.cysaria.vldl.cancel_vehicle_registration.selectServiceCenter.test

import android.location.Location
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetServiceCenterListResponse
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.network.standInRetrofit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/** Cancelling a registration: the centers that take the plates back, nearest first, and choosing one on the map. */
@RunWith(RobolectricTestRunner::class)
class CenterViewModelTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun centersComeNearestFirstAndAMarkerSelectsItsCenter() {
        BackendStandIn.shared()
        // The provider name is arbitrary; the test relies only on the latitude and longitude.
        val barsha = Location("test").apply { latitude = 25.1130; longitude = 55.2010 }
        val vm = CenterViewModel(
            object : LocationTracker { override suspend fun getCurrentLocation() = barsha },
            VLDLCommonRepository(standInRetrofit().create(VLDLService::class.java))
        )
        val context = RuntimeEnvironment.getApplication()
        // The location is fetched asynchronously, and the wait below checks that the latitude
        // reached the state.
        vm.getCurrentLocation(true, context)
        idleUntil { vm.uiState.value.currentLatitude == 25.1130 }

        // The list is awaited only after the controller is set; the second test shows it also
        // fills when there is no location.
        vm.setController(NavController(context))
        idleUntil { vm.uiState.value.listCenters.isNotEmpty() }

        val centers = vm.uiState.value.listCenters
        // Nearest first from the fixed point, so the order of names is checked exactly.
        assertEquals(listOf("Shamil Al Barsha", "Tasjeel Al Qusais"), centers.map { it.locationName })
        assertTrue(centers[0].distance!!.toDouble() < 1.0)

        vm.toggleMapToList(isMapVisible = true)
        // The marker is matched by location name; the click leaves the list view, opens the
        // details and selects that center, whose trade licence is checked below.
        vm.onClickMarker("Tasjeel Al Qusais")
        assertTrue(!vm.uiState.value.isCenterListView && vm.uiState.value.showDetailsCenter)
        assertEquals("TL-5501", vm.uiState.value.selectedCenter?.tradeLicenseNumber)
    }

    @Test
    fun clearingTheSearchListsEveryCenterAgain() {
        BackendStandIn.shared()
        val vm = CenterViewModel(
            object : LocationTracker { override suspend fun getCurrentLocation(): Location? = null },
            VLDLCommonRepository(standInRetrofit().create(VLDLService::class.java))
        )
        vm.setController(NavController(RuntimeEnvironment.getApplication()))
        idleUntil { vm.uiState.value.listCenters.isNotEmpty() }

        // The search filters the already loaded list, so the result is checked without waiting.
        vm.searchByCenterName("Barsha")
        assertEquals(listOf("Shamil Al Barsha"), vm.uiState.value.listCenters.map { it.locationName })
        // An empty query lists both centers again.
        vm.searchByCenterName("")
        assertEquals(2, vm.uiState.value.listCenters.size)
    }

    @Test
    fun aCenterWithoutWorkingHoursIsListed() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            // An empty times list must not stop the item from drawing its name.
            activity.get().setContent { CenterItem(GetServiceCenterListResponse(locationName = "Shamil Al Barsha", times = emptyList())) {} }
            compose.onNodeWithText("Shamil Al Barsha").assertExists()
        } finally {
            activity.pause().stop().destroy()
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
