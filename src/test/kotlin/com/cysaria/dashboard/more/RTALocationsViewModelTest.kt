/*
 * Tests RTALocationsViewModel loading the happiness and eye-test centres through
 * ParkingRepositoryCommon from the LocationsEndpoints part. A LocationTracker without a position
 * is supplied. The test seeds one centre of each kind and waits until both lists arrive. It then
 * checks the pre-selected head office and the titles and hour lines built by populateEyeCenterData
 * and populateHappinessData.
 */
package com.cysaria.dashboard.more

import android.location.Location
import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.network.ParkingServiceCommon
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.dashboard.more.rtaLocation.RTALocationsViewModel
import com.cysaria.network.standInRetrofit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.LocationsEndpoints

/**
 * RTA locations: the screen opens on the head office and loads the happiness and eye-test centres; each centre is
 * listed with its name and hours (an eye-test centre's as "day time" lines).
 */
@RunWith(RobolectricTestRunner::class)
class RTALocationsViewModelTest {
    /**
     * The part is reset at construction and after the test, so only the seeded centres are listed
     * and single() holds.
     */
    private val locations = BackendStandIn.shared().part(LocationsEndpoints::class.java).apply { reset() }

    @After
    fun clear() = locations.reset()

    @Test
    fun openingListsTheCentresWithTheirHours() {
        locations.addHappinessCentre("Al Barsha Happiness Centre", "7:30 AM - 8:00 PM", 25.11, 55.20)
        // Two day and hours pairs; each becomes one line made of the day, a space and the hours,
        // such as "Mon-Thu 8:00 - 20:00".
        locations.addEyeCentre("Deira Eye Test Centre", 25.27, 55.32, "Mon-Thu", "8:00 - 20:00", "Fri", "8:00 - 12:00")
        val context = RuntimeEnvironment.getApplication()
        // getCurrentLocation always yields null, so the view model must work without a position.
        val noFix = object : LocationTracker {
            override suspend fun getCurrentLocation(): Location? = null
        }
        val vm = RTALocationsViewModel(
            RtaDataStore(context),
            ParkingRepositoryCommon(standInRetrofit().create(ParkingServiceCommon::class.java)),
            noFix,
            context
        )

        // Waits up to 30 seconds for both lists, since the two loads finish independently.
        val until = System.currentTimeMillis() + 30_000
        while ((vm.uiState.value.eyeCentersList.isEmpty() || vm.uiState.value.happinessCenterResponse == null) &&
            System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The head office entry is selected on opening, without any backend data.
        assertEquals("RTA head office", vm.uiState.value.rtaCentersList.first { it.isSelected }.title)
        val eye = vm.populateEyeCenterData().single()
        assertEquals("Deira Eye Test Centre", eye.title)
        assertEquals(listOf("Mon-Thu 8:00 - 20:00", "Fri 8:00 - 12:00"), eye.timeList)
        val happiness = vm.populateHappinessData().single()
        assertEquals("Al Barsha Happiness Centre", happiness.title)
        // A happiness centre's hours pass through unchanged as a single line.
        assertEquals(listOf("7:30 AM - 8:00 PM"), happiness.timeList)
    }
}
