/*
 * Checks the parking search map of ParkingMainViewModel against the ParkingSearchEndpoints and
 * ParkingEndpoints parts of BackendStandIn.shared(). Every test builds its view model with
 * viewModel(), whose location trackers return one fixed point. It then sends events or sets
 * uiState fields and polls with idleUntil until the polygons, the zone-format sheet flag or the
 * car park list has arrived. Both backend parts are reset at construction and after each test, and
 * the in-memory database is closed.
 */
package com.cysaria.parking.searchParking

import android.app.Application
import android.location.Location
import android.os.Bundle
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.room.Room
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SearchParkingKeys
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.location.LocationTrackerHuawei
import com.cysaria.common.network.ParkingServiceCommon
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.database.RtaOneDatabase
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingLocalRepository
import com.cysaria.parking.repository.ParkingRepository
import com.google.android.gms.common.GoogleApiAvailabilityLight
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.cysaria.common.cards.ParkingFilter
import standin.backend.BackendStandIn
import standin.backend.ParkingEndpoints
import standin.backend.ParkingSearchEndpoints

/**
 * The parking search map: at the device's location the zones within 400 m are drawn (a zone 3 km away is not);
 * a zone code searched on the map draws that zone's area, a code in the wrong format is refused before any request,
 * and a well-formed code that no zone has opens the same sheet. The multi-storey filter lists the car parks with their
 * hourly fee and place.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingZoneSearchTest {
    private val search = BackendStandIn.shared().part(ParkingSearchEndpoints::class.java).apply { reset() }
    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Needed only to build ParkingLocalRepository; no test here saves a vehicle.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, RtaOneDatabase::class.java).allowMainThreadQueries().build()

    init {
        // Play services' version, which the view model's map choice (GMS or HMS) reads, as in ParkingMainViewModelTest.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putInt("com.google.android.gms.version", GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) }
    }

    @After
    fun clear() {
        search.reset()
        parking.reset()
        db.close()
    }

    /**
     * Same polling as in ParkingMainViewModelTest: up to 30 s, idling the main looper and sleeping
     * 20 ms per pass; a timeout leaves the failure to the following assertion.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Both trackers return the same point, 25.2435, 55.3021, so results do not depend on which map
     * service the view model uses; the controller holds only searchParking, as no test here
     * navigates.
     */
    private fun viewModel(): ParkingMainViewModel {
        val retrofit = standInRetrofit()
        val here = Location("gps").apply { latitude = 25.2435; longitude = 55.3021 }
        val vm = ParkingMainViewModel(
            ParkingRepository(retrofit.create(ParkingServices::class.java)),
            RtaDataStore(app),
            object : LocationTracker { override suspend fun getCurrentLocation(): Location? = here },
            object : LocationTrackerHuawei { override suspend fun getCurrentLocation(): Location? = here },
            ParkingLocalRepository(db.parkingDao()),
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java)),
            app
        )
        vm.setController(NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "searchParking") { composable("searchParking") {} }
        })
        return vm
    }

    @Test
    fun zonesNearTheDeviceAreDrawnAndASearchedZoneShowsItsArea() {
        // 365C lies about 120 m from the device (0.0010° north, 0.0004° east) and 318D about 270 m
        // (0.0015° north, 0.0021° west), both within 400 m; 250A is about 3 km north. The last
        // number comes back as the parking space count.
        search.addZoneArea("365C", "Al Karama", 25.2445, 55.3025, 60.0, 120)
        search.addZoneArea("318D", "Al Mankhool", 25.2450, 55.3000, 50.0, 80)
        search.addZoneArea("250A", "Deira", 25.2700, 55.3050, 80.0, 200)
        val vm = viewModel()

        vm.getCurrentLocation()
        // Polygons load after the location is read, so the wait follows getCurrentLocation.
        idleUntil { vm.uiState.value.polygonArray.isNotEmpty() }

        assertEquals(25.2435, vm.uiState.value.currentLatitude)
        assertEquals(listOf("365C", "318D"), vm.uiState.value.polygonArray.map { it.properties.subZoneNo })
        assertEquals(120, vm.uiState.value.polygonArray.first().properties.parkingSpaceCount)

        // The typed code is stored first; the click then searches for it, and the drawn polygons
        // are replaced by the result alone.
        vm.handleCommonStateEvents(CommonEvent.ComponentChangedEvent(SearchParkingKeys.MapSearchZone.name, "250A"))
        vm.handleCommonStateEvents(CommonEvent.ComponentClickedEvent(SearchParkingKeys.SearchKmlEventClick.name))
        idleUntil { vm.uiState.value.polygonArray.map { it.properties.subZoneNo } == listOf("250A") }

        val found = vm.uiState.value.polygonArray.single()
        assertEquals("Deira", found.properties.areaNameEn)
        // Centroid y holds the latitude: 25.27 for 250A, within 1e-9.
        assertEquals(25.27, found.centroid!!.y!!, 1e-9)
        // The flag may be null, so it is compared with true rather than asserted false directly.
        assertFalse(vm.uiState.value.isZoneFormatErrorSheetVisible == true)
    }

    @Test
    fun aZoneCodeInTheWrongFormatOrOfNoZoneOpensTheZoneFormatSheet() {
        search.addZoneArea("365C", "Al Karama", 25.2445, 55.3025, 60.0, 120)
        val vm = viewModel()

        // Letters first: refused before any request.
        vm.updateUiState { mapSearchZone = "C365" }
        // C365 is set straight into the state and the sheet is checked without idling, so letters
        // first are refused on the spot.
        vm.handleCommonStateEvents(CommonEvent.ComponentClickedEvent(SearchParkingKeys.SearchKmlEventClick.name))
        assertTrue(vm.uiState.value.isZoneFormatErrorSheetVisible == true)

        // Cleared so the next wait can end only when the second search opens the sheet again.
        vm.updateUiState { isZoneFormatErrorSheetVisible = false }
        // 999Z is well formed, so it goes to the backend, which knows only 365C.
        vm.handleCommonStateEvents(CommonEvent.ComponentChangedEvent(SearchParkingKeys.MapSearchZone.name, "999Z"))
        vm.handleCommonStateEvents(CommonEvent.ComponentClickedEvent(SearchParkingKeys.SearchKmlEventClick.name))
        idleUntil { vm.uiState.value.isZoneFormatErrorSheetVisible == true }

        assertTrue(vm.uiState.value.isZoneFormatErrorSheetVisible == true)
        // No location was read in this test, so nothing was drawn before, and the failed search
        // draws nothing.
        assertTrue(vm.uiState.value.polygonArray.isEmpty())
    }

    @Test
    fun theMultiStoreyFilterListsTheCarParks() {
        parking.addMultiStoryZone("3121013", "Al Ghubaiba Car Park", 25.2638, 55.2903, 5.0, "G", "1")
        val vm = viewModel()

        // Switching the filter to MultiStory loads the car parks from the parking part.
        vm.handleCommonStateEvents(CommonEvent.ComponentChangedEvent(SearchParkingKeys.SelectedParkingType.name, ParkingFilter.MultiStory.name))
        idleUntil { vm.uiState.value.multiStoryZonesList.isNotEmpty() }

        val carPark = vm.uiState.value.multiStoryZonesList.single().toSortedMultiStoryInfo()
        // feePerHour is a string, so the 5.0 given is compared as "5.0".
        assertEquals(listOf("3121013", "Al Ghubaiba Car Park", "5.0"), listOf(carPark.zoneId, carPark.zoneName, carPark.feePerHour))
        assertEquals(25.2638, carPark.latitude!!, 1e-9)
    }
}
