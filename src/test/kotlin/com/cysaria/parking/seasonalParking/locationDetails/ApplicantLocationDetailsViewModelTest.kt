/*
 * The view model gets two location trackers that never return a location, so only the typed number
 * drives it, plus a ParkingRepository over standInRetrofit on the shared parking endpoints. lookUp
 * sends a number through the same change event the input field sends, starts the fetch, and waits
 * by draining the main looper until loading ends. The second test parses a fixed plot-number reply
 * with Moshi and checks which fields reach the Kotlin classes.
 */
package com.cysaria.parking.seasonalParking.locationDetails

import android.location.Location
import android.os.Looper
import com.cysaria.common.events.ApplicantLocationDetailKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.location.LocationTrackerHuawei
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.dao.parking.GetLocationByPlotNumberResponse
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ParkingEndpoints

/**
 * The permit applicant's location by Makani number: the applicant picks the Makani input and types the ten
 * digits; the view model asks the parking service in Makani's written form (two blocks of five). A number the
 * service knows gives no error; an unknown one raises the "No Data" error sheet.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicantLocationDetailsViewModelTest {
    /**
     * This is built per test instance, so the parking endpoints are reset before each test as well
     * as after it.
     */
    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }

    @After
    fun clear() = parking.reset()

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * isLoading must already be true as soon as fetchCoordinatesFromBackend returns, before the
     * looper runs, so the flag is set before the request completes. The state returned is the one
     * after loading ends.
     */
    private fun lookUp(vm: ApplicantLocationDetailsViewModel, number: String): ApplicantLocationDetailState {
        vm.handleCommonEventListener(
            CommonEvent.ComponentChangedEvent(ApplicantLocationDetailKeys.onChangedPlotNumber.name, number)
        )
        vm.fetchCoordinatesFromBackend()
        assertTrue(vm.uiState.value.isLoading)
        idleUntil { !vm.uiState.value.isLoading }
        return vm.uiState.value
    }

    @Test
    fun makaniNumberIsLookedUpInItsWrittenForm() {
        // The place is registered in written form. "2512355321", typed below, corresponds to
        // "25123 55321": the first five digits, a space, then the last five.
        parking.addMakaniPlace("25123 55321", 25.2048, 55.2708)
        val vm = ApplicantLocationDetailsViewModel(
            object : LocationTracker { override suspend fun getCurrentLocation(): Location? = null },
            ParkingRepository(standInRetrofit().create(ParkingServices::class.java)),
            object : LocationTrackerHuawei { override suspend fun getCurrentLocation(): Location? = null },
        )
        vm.handleCommonEventListener(
            CommonEvent.BottomSheetListSelected(ApplicantLocationDetailKeys.SelectedLocationType.name, "Input Makani")
        )
        assertFalse(vm.isPlotNumberSelected)

        // "1111122222" has no registered place, so the lookup raises the error sheet with "No
        // Data".
        val unknown = lookUp(vm, "1111122222")
        assertTrue(unknown.isError)
        assertEquals("No Data", unknown.remoteErrorMessage)

        // Resetting the sheet state between lookups clears the first lookup's error, so the second
        // result reflects only its own reply.
        vm.resetBottomSheetState()
        val known = lookUp(vm, "2512355321")
        assertFalse(known.isError)
        assertEquals("", known.remoteErrorMessage)
    }

    /** The plot-number service's reply, read as the app's Retrofit reads it (Moshi with Kotlin adapters). */
    @Test
    fun plotNumberReplyGivesItsParcelAndPlace() {
        // fromJson returns null for a JSON null, hence the !!. Moshi skips fields the classes do
        // not declare, so the extra fields of the reply are ignored.
        val reply = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(GetLocationByPlotNumberResponse::class.java).fromJson(
            """{"displayFieldName": "PARCEL_ID", "fieldAliases": {"PARCEL_ID": "PARCEL_ID"}, "geometryType": "esriGeometryPolygon",
              "spatialReference": {"wkid": 4326, "latestWkid": 4326},
              "fields": [{"name": "PARCEL_ID", "type": "esriFieldTypeString", "alias": "PARCEL_ID", "length": 20}],
              "features": [{"attributes": {"PARCEL_ID": "3451234"}, "geometry": {"rings": [[[25.2048, 55.2708], [25.2051, 55.2712]]]}}]}"""
        )!!
        // The PARCEL_ID attribute must arrive as parcelId.
        assertEquals("3451234", reply.features.single().attributes.parcelId)
        // rings is a list of rings, each ring a list of points, each point a pair of numbers.
        // [0][0] is the first point of the first ring.
        assertEquals(listOf(25.2048, 55.2708), reply.features.single().geometry.rings[0][0])
    }
}
