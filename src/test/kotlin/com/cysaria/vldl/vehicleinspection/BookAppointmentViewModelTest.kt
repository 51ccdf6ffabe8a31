/*
 * Covers BookAppoitmentViewModel, which drives inspection booking, against the inspection service
 * from standInRetrofit. It shares state with the instance from
 * VehicleInspectionManager.getInstance(), which holds the application reference, the appointment
 * ID, the chosen centre and the chosen chassis numbers. Both tests reset that instance when they
 * finish. The booking test also writes some of its fields directly where the flow would. The first
 * test follows the steps in order (application, service slot through the repository, centres,
 * days, then a day's times) and compares the results with what the repository returns. The second
 * test checks only the in-memory selection of vehicles and their classes.
 */
package com.cysaria.vldl.vehicleinspection

import android.location.Location
import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.InspectionServiceResponse
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.location.LocationTrackerHuawei
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.vehicleinspection.BookAppointmentSlotRequest
import com.cysaria.vldl.dao.vehicleinspection.CheckAvailibilityRequest
import com.cysaria.vldl.dao.vehicleinspection.VehicleDetails
import com.cysaria.vldl.dao.vehicleinspection.VehicleInfo
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.network.VehicleInspectionService
import com.cysaria.vldl.repository.VehicleInspectionRepository
import com.cysaria.vldl.vehicleinspection.bookappoitment.BookAppoitmentViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.VehicleServicesEndpoints

/**
 * Booking an inspection through the booking view model: the application for the chosen vehicle moves the stepper
 * to the service type, the centres come nearest first, a centre's days, and a day's free slots.
 */
@RunWith(RobolectricTestRunner::class)
class BookAppointmentViewModelTest {

    @Test
    fun applicationCentresDaysAndSlotsFillTheBookingState() {
        BackendStandIn.shared()
        val app = RuntimeEnvironment.getApplication()
        val repository = VehicleInspectionRepository(standInRetrofit().create(VehicleInspectionService::class.java))
        // reset clears anything an earlier test left behind, so the wait below sees this test's
        // reference.
        val manager = VehicleInspectionManager.getInstance().apply { reset() }
        // Both location trackers return null, so the view model has no device location.
        val vm = BookAppoitmentViewModel(
            RtaDataStore(app),
            object : LocationTracker { override suspend fun getCurrentLocation(): Location? = null },
            app,
            object : LocationTrackerHuawei { override suspend fun getCurrentLocation(): Location? = null },
            repository
        )

        vm.createApplication(listOf("JTDKB20U993456789"), listOf("Light vehicle"))
        // Waits for both the reference and the loader to clear, so the step is read after the
        // whole update.
        idleUntil { manager.applicationRefNo.isNotEmpty() && !vm.uiState.value.loader }
        // Step 2 of the stepper is the service type.
        assertEquals(2, vm.uiState.value.currentStep)
        assertEquals(listOf("JTDKB20U993456789"), manager.vehicleChassisList)

        // Books the PERIODIC service slot directly through the repository, as the service-type
        // step would, and keeps the appointment ID on the manager for later requests.
        manager.appointmentID = runBlocking {
            repository.bookAppointmentSlot(
                bookAppointmentSlotRequest = BookAppointmentSlotRequest(
                    manager.applicationRefNo, InspectionServiceResponse(serviceId = 3, serviceCode = "PERIODIC")
                )
            ).first().data!!.applicationCriteria!!.appointmentId
        }

        vm.getInspectionCenters()
        idleUntil { vm.uiState.value.listInsepctionCenters.isNotEmpty() && !vm.uiState.value.loader }
        // Every centre must carry a distance; !! fails the test if one is null.
        val distances = vm.uiState.value.listInsepctionCenters.map { it.distance!!.toDouble() }
        assertTrue(distances.size >= 2)
        // Sorting a copy and comparing it with the original proves the list is in ascending order
        // of distance.
        assertEquals(distances.sorted(), distances)

        // Sets the nearest centre as the selection before asking for its dates.
        manager.selectedCenter = vm.uiState.value.listInsepctionCenters.first()
        vm.getCenterDateTime()
        idleUntil { vm.uiState.value.availableDays.isNotEmpty() }
        val days = VehicleServicesEndpoints.inspectionDays()
        // The days must equal the fixed list that VehicleServicesEndpoints.inspectionDays returns.
        assertEquals(days, vm.uiState.value.availableDays)

        // the free slots of that day, as the backend offers them (other bookings may have taken some)
        val free = runBlocking {
            repository.checkTimeAvailabiltySlot(
                checkAvailibilityRequest = CheckAvailibilityRequest(manager.selectedCenter.Id, manager.appointmentID, days[1])
            ).first().data!!
        }
        assertTrue(free.isNotEmpty())
        // Picks the second day, the same day whose free slots were fetched just above.
        vm.selectDate(days[1])
        idleUntil { vm.uiState.value.availableTime.isNotEmpty() }
        assertEquals(days[1], vm.uiState.value.selectedDay)
        // Start times are compared in order, so the view model must keep the backend's slot order.
        assertEquals(free.map { it.startTime }, vm.uiState.value.availableTime.map { it.startTime })
        // There must be one display string for each free slot.
        assertEquals(free.size, vm.uiState.value.availableTimeString.size)
        // no time chosen yet, so the step cannot go on
        assertFalse(vm.uiState.value.continueInspectionTypeBtn)
        // Reset at the end so the next test does not inherit this application or centre.
        manager.reset()
    }

    @Test
    fun twoVehiclesOfOneClassKeepTheirClassWhileEitherIsChosen() {
        val app = RuntimeEnvironment.getApplication()
        val vm = BookAppoitmentViewModel(
            RtaDataStore(app),
            object : LocationTracker { override suspend fun getCurrentLocation(): Location? = null },
            app,
            object : LocationTrackerHuawei { override suspend fun getCurrentLocation(): Location? = null },
            VehicleInspectionRepository(standInRetrofit().create(VehicleInspectionService::class.java))
        )
        val first = VehicleDetails(VehicleInfo(chassisNumber = "JTDKB20U993456789", vehicleClass = "Light vehicle"))
        val second = VehicleDetails(VehicleInfo(chassisNumber = "WDD2130421A123456", vehicleClass = "Light vehicle"))

        // Checking two vehicles appends both chassis numbers in the order they were checked.
        vm.onCheckedVehicleStatus(true, first)
        vm.onCheckedVehicleStatus(true, second)
        assertEquals(listOf("JTDKB20U993456789", "WDD2130421A123456"), vm.uiState.value.listChassisSelectedVehicles)
        // distinct proves only that every entry is Light vehicle, not how many entries there are.
        assertEquals(listOf("Light vehicle"), vm.uiState.value.vehicleClassList.distinct())

        vm.onCheckedVehicleStatus(false, first)
        assertEquals(listOf("WDD2130421A123456"), vm.uiState.value.listChassisSelectedVehicles)
        // Unchecking one vehicle leaves exactly one class entry, because the other vehicle of that
        // class is still chosen.
        assertEquals(listOf("Light vehicle"), vm.uiState.value.vehicleClassList)

        vm.onCheckedVehicleStatus(false, second)
        assertTrue(vm.uiState.value.vehicleClassList.isEmpty())
        VehicleInspectionManager.getInstance().reset()
    }

    /**
     * Unlike the while loops elsewhere, this pumps the looper at least once before testing done,
     * so queued work runs even when the condition already holds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
