/*
 * Drives BookAppoitmentViewModel under Robolectric through two calls in a fixed order:
 * createApplication for one chassis number, then getServiceInspectionTypeByRefNo once an
 * application reference exists. The vehicle is first registered with VehicleEndpoints on the
 * shared backend, and the view model gets two location trackers that return null and a repository
 * built over standInRetrofit. The VehicleInspectionManager singleton carries the reference between
 * the two steps. The test runs the main looper by hand through idleUntil until each step's result
 * shows in uiState, then checks the names and the first code of the service types.
 */
package com.cysaria.vldl.vehicleinspection

import android.location.Location
import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.location.LocationTrackerHuawei
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.network.VehicleInspectionService
import com.cysaria.vldl.repository.VehicleInspectionRepository
import com.cysaria.vldl.vehicleinspection.bookappoitment.BookAppoitmentViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.VehicleEndpoints

/**
 * Booking an inspection of a vehicle on the owner's file: once its application is made, the service type choice
 * lists the application's services by their names.
 */
@RunWith(RobolectricTestRunner::class)
class InspectionServiceTypesTest {

    @Test
    fun theApplicationsServicesFillTheServiceTypeChoice() {
        // The chassis number here must match the one passed to createApplication below, or the
        // application is made for a vehicle the backend does not know.
        BackendStandIn.shared().part(VehicleEndpoints::class.java).addVehicle("CH7700789", "Kia", "Sportage", "70789", "2027-05-01")
        val app = RuntimeEnvironment.getApplication()
        // The wait after createApplication ends on any non-empty applicationRefNo, so a reference
        // left in the singleton by an earlier test would end it before this application exists.
        val manager = VehicleInspectionManager.getInstance().apply { reset() }
        val vm = BookAppoitmentViewModel(
            RtaDataStore(app),
            object : LocationTracker { override suspend fun getCurrentLocation(): Location? = null },
            app,
            object : LocationTrackerHuawei { override suspend fun getCurrentLocation(): Location? = null },
            VehicleInspectionRepository(standInRetrofit().create(VehicleInspectionService::class.java))
        )
        vm.createApplication(listOf("CH7700789"), listOf("Light vehicle"))
        // Both conditions are needed: the reference alone can appear while the loader is still
        // shown, and the next request should start after the first has finished.
        idleUntil { manager.applicationRefNo.isNotEmpty() && !vm.uiState.value.loader }

        vm.getServiceInspectionTypeByRefNo()
        idleUntil { vm.uiState.value.serviceTypeListString.isNotEmpty() }
        // assertEquals on lists compares order as well, so the periodic inspection must come
        // first.
        assertEquals(listOf("Periodic inspection", "Inspection for transfer of ownership"), vm.uiState.value.serviceTypeListString)
        assertEquals("PERIODIC", vm.uiState.value.serviceTypeList.first().serviceCode)
    }

    /**
     * Runs the main looper and sleeps 20 ms per round until done() holds or 30 seconds pass, which
     * is about 1500 rounds. The do-while idles at least once even when done() is already true. On
     * timeout it returns without failing, so the assertions that follow report what went wrong.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
