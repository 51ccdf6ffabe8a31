/*
 * Tests CommonPlacesViewModel with a fake LocationTracker. getCurrentLocation first stores the
 * user's position, then requestData is given a flow of places and a mapping, and the view model
 * fills filteredPlacesList sorted by distance with distanceInKilo set. The tests poll uiState
 * until each background step lands, then check the order, a distance, a search by name, a re-sort
 * after the location changes, and a zero distance.
 */
package com.cysaria.common.components.places

import android.location.Location
import android.os.Looper
import com.cysaria.common.dao.place.CommonPlaceModel
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Places near me (eye-test centres and the like): with the user's location known, the centres the
 * service lists are shown nearest first, each with its distance, and the search finds one by its name.
 */
@RunWith(RobolectricTestRunner::class)
class CommonPlacesViewModelTest {

    /**
     * Polls the condition for up to 30 seconds, idling the main looper and sleeping 20 ms between
     * checks.
     */
    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun centresAreListedNearestFirst() {
        val here = Location("test").apply { latitude = 25.2048; longitude = 55.2708 }
        // The fake returns whatever here holds when it is called.
        val vm = CommonPlacesViewModel(object : LocationTracker {
            override suspend fun getCurrentLocation() = here
        })
        vm.getCurrentLocation(RuntimeEnvironment.getApplication())
        waitFor { vm.uiState.value.currentLatitude == 25.2048 }

        val alAin = CommonPlaceModel(id = "1", nameTitle = "Al Ain centre", latitude = 24.2075, longitude = 55.7447)
        val deira = CommonPlaceModel(id = "2", nameTitle = "Deira centre", latitude = 25.2711, longitude = 55.3075)
        // The first lambda supplies the service's answer; the second maps it, here left as it is.
        vm.requestData({ flowOf(NetworkResult.Success(listOf(alAin, deira))) }, { it })
        waitFor { vm.uiState.value.filteredPlacesList.size == 2 }

        val shown = vm.uiState.value.filteredPlacesList
        assertEquals(listOf("Deira centre", "Al Ain centre"), shown.map { it.nameTitle })
        // From the user's position, Deira is 0.0663° north (about 7.4 km) and 0.0367° east (about
        // 3.7 km at this latitude), roughly 8.3 km in all; Al Ain is over 100 km away.
        assertEquals(8.3, shown.first().distanceInKilo!!, 0.5)

        // the search bar finds a centre by its name; a cleared search lists them all again
        vm.searchByPlaceName("al ain")
        // The match ignores case: "al ain" finds "Al Ain centre".
        assertEquals(listOf("Al Ain centre"), vm.uiState.value.filteredPlacesList.map { it.nameTitle })
        vm.searchByPlaceName("")
        assertEquals(2, vm.uiState.value.filteredPlacesList.size)
    }

    @Test
    fun aMoveAlongTheSameLatitudeReordersTheCentres() {
        // A var, so the fake's closure reads the moved position on the second getCurrentLocation
        // call.
        var here = Location("test").apply { latitude = 25.2048; longitude = 55.2708 }
        val vm = CommonPlacesViewModel(object : LocationTracker {
            override suspend fun getCurrentLocation() = here
        })
        vm.getCurrentLocation(RuntimeEnvironment.getApplication())
        waitFor { vm.uiState.value.currentLatitude == 25.2048 }

        val deira = CommonPlaceModel(id = "2", nameTitle = "Deira centre", latitude = 25.2711, longitude = 55.3075)
        val fujairah = CommonPlaceModel(id = "3", nameTitle = "Fujairah centre", latitude = 25.1288, longitude = 56.3265)
        vm.requestData({ flowOf(NetworkResult.Success(listOf(fujairah, deira))) }, { it })
        waitFor { vm.uiState.value.filteredPlacesList.size == 2 }
        // At longitude 55.2708, Deira is about 8 km away and Fujairah about 106 km, mostly east.
        assertEquals("Deira centre", vm.uiState.value.filteredPlacesList.first().nameTitle)

        // the user drives east to Fujairah: the latitude stays, the longitude changes
        here = Location("test").apply { latitude = 25.2048; longitude = 56.3 }
        // At longitude 56.3, Fujairah is about 9 km away and Deira about 100 km, so only a
        // distance that uses longitude can put Fujairah first.
        vm.getCurrentLocation(RuntimeEnvironment.getApplication())
        waitFor { vm.uiState.value.filteredPlacesList.firstOrNull()?.nameTitle == "Fujairah centre" }

        assertEquals(listOf("Fujairah centre", "Deira centre"), vm.uiState.value.filteredPlacesList.map { it.nameTitle })
    }

    @Test
    fun aCentreWhereTheUserStandsIsListedFirstAtNoDistance() {
        // The user stands exactly at Al Ain centre's coordinates.
        val here = Location("test").apply { latitude = 24.2075; longitude = 55.7447 }
        val vm = CommonPlacesViewModel(object : LocationTracker {
            override suspend fun getCurrentLocation() = here
        })
        vm.getCurrentLocation(RuntimeEnvironment.getApplication())
        waitFor { vm.uiState.value.currentLatitude == 24.2075 }

        val alAin = CommonPlaceModel(id = "1", nameTitle = "Al Ain centre", latitude = 24.2075, longitude = 55.7447)
        val deira = CommonPlaceModel(id = "2", nameTitle = "Deira centre", latitude = 25.2711, longitude = 55.3075)
        vm.requestData({ flowOf(NetworkResult.Success(listOf(deira, alAin))) }, { it })
        waitFor { vm.uiState.value.filteredPlacesList.size == 2 }

        val shown = vm.uiState.value.filteredPlacesList
        assertEquals(listOf("Al Ain centre", "Deira centre"), shown.map { it.nameTitle })
        // Identical coordinates give a distance of 0 within the 0.001 tolerance.
        assertEquals(0.0, shown.first().distanceInKilo!!, 0.001)
    }
}
