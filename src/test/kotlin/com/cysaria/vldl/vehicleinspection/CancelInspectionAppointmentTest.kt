/*
 * Books an inspection through the repository, then cancels it with DetailsVIViewModel while a
 * NavHostController sits on the details route. A successful cancel must pop back to the
 * appointments route, mark the reference cancelled in InspectionCancelEndpoints and drop it from
 * getAvailableAppointment. A second cancel of the same reference must leave an error message in
 * uiState. listed reads the appointments list before and after the cancel, and book performs the
 * whole booking so the cancel has something to act on.
 */
package com.cysaria.vldl.vehicleinspection

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.InspectionServiceResponse
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.vehicleinspection.AppointmentRequest
import com.cysaria.vldl.dao.vehicleinspection.BookAppointmentSlotRequest
import com.cysaria.vldl.dao.vehicleinspection.CheckAvailibilityRequest
import com.cysaria.vldl.dao.vehicleinspection.CreateApplicationRequest
import com.cysaria.vldl.dao.vehicleinspection.SubmitAppointmentRequest
import com.cysaria.vldl.network.VehicleInspectionService
import com.cysaria.vldl.repository.VehicleInspectionRepository
import com.cysaria.vldl.vehicleinspection.details.DetailsVIViewModel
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
import standin.backend.InspectionCancelEndpoints

/** Cancelling a booked (listed) inspection appointment from its details screen takes it off the list; a second cancel finds no appointment. */
@RunWith(RobolectricTestRunner::class)
class CancelInspectionAppointmentTest {

    @Test
    fun cancelLeavesTheDetailsAndASecondCancelIsRefused() {
        val server = BackendStandIn.shared()
        // part returns null when these endpoints are not installed on the shared backend; in that
        // case they are installed and then read back.
        val endpoints = server.part(InspectionCancelEndpoints::class.java)
            ?: server.install(InspectionCancelEndpoints()).part(InspectionCancelEndpoints::class.java)
        val app = RuntimeEnvironment.getApplication()
        val repository = VehicleInspectionRepository(standInRetrofit().create(VehicleInspectionService::class.java))
        val reference = runBlocking { book(repository) }

        val vm = DetailsVIViewModel(RtaDataStore(app), repository)
        // The graph starts at appointments and then navigates to appointmentDetails, so the back
        // stack has a route to return to after the cancel.
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "appointments") {
                composable("appointments") {}
                composable("appointmentDetails") {}
            }
            navigate("appointmentDetails")
        }
        // The view model navigates through this controller.
        vm.setController(nav)
        // Confirms the booking went through, since book does not check its submit result.
        assertTrue(listed(repository).contains(reference))

        vm.cancelAppointment(reference)
        // Arriving back at appointments is the signal that the cancel has finished.
        idleUntil { nav.currentDestination?.route == "appointments" }
        assertEquals("appointments", nav.currentDestination?.route)
        assertTrue(endpoints.isCancelled(reference))
        assertFalse(listed(repository).contains(reference))

        vm.cancelAppointment(reference)
        // Both conditions must hold: the loader must be off and a message must be present.
        idleUntil { !vm.uiState.value.loader && !vm.uiState.value.errorMessage.isNullOrEmpty() }
        // The message names the reference that was asked for.
        assertEquals("No booked appointment for $reference", vm.uiState.value.errorMessage)
    }

    /** The references of the booked appointments that the appointments list shows. */
    private fun listed(repository: VehicleInspectionRepository) =
        runBlocking { repository.getAvailableAppointment().first() }.data!!.map { it.applicationRefNo }

    /** Books a free slot for an owned vehicle, as the booking flow does; returns the application's reference. */
    private suspend fun book(repository: VehicleInspectionRepository): String {
        val reference = repository.createApplication(
            createApplicationRequest = CreateApplicationRequest(listOf("JTDKB20U993456789"))
        ).first().data!!.applicationRefNo!!
        val appointmentId = repository.bookAppointmentSlot(
            bookAppointmentSlotRequest = BookAppointmentSlotRequest(reference, InspectionServiceResponse(serviceId = 3, serviceCode = "PERIODIC"))
        ).first().data!!.applicationCriteria!!.appointmentId
        // Takes the last centre, day and slot, whereas BookInspectionAppointmentTest submits the
        // first ones; the backend refuses a slot that has already been submitted.
        val center = repository.getInspectionCenters(appReference = reference).first().data!!.centers.last()
        val day = repository.checkDayAvailabiltySlot(checkAvailibilityRequest = CheckAvailibilityRequest(center.Id, appointmentId, ""))
            .first().data!!.appointmentDays.last()
        val slot = repository.checkTimeAvailabiltySlot(checkAvailibilityRequest = CheckAvailibilityRequest(center.Id, appointmentId, day))
            .first().data!!.last()
        // The result is not checked here; the listed check in the test confirms the booking.
        repository.submitAppointment(
            submitAppointmentRequest = SubmitAppointmentRequest(
                appointment = AppointmentRequest(slot.laneId.first().toInt(), appointmentId, slot.startTime, slot.endTime),
                inspectionCenter = center
            )
        ).first()
        return reference
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
