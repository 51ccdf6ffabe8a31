/*
 * Books an inspection through VehicleInspectionRepository alone, with each call's result feeding
 * the next. The application reference leads to the appointment ID, the ID and a centre lead to a
 * day, and the day leads to a slot. Each repository call returns a flow, and the test takes its
 * first emission. It then checks what the backend recorded and that submitting the same slot twice
 * is refused.
 */
package com.cysaria.vldl.vehicleinspection

import com.cysaria.common.dao.vldl.InspectionServiceResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.vehicleinspection.AppointmentRequest
import com.cysaria.vldl.dao.vehicleinspection.BookAppointmentSlotRequest
import com.cysaria.vldl.dao.vehicleinspection.CheckAvailibilityRequest
import com.cysaria.vldl.dao.vehicleinspection.CreateApplicationRequest
import com.cysaria.vldl.dao.vehicleinspection.SubmitAppointmentRequest
import com.cysaria.vldl.network.VehicleInspectionService
import com.cysaria.vldl.repository.VehicleInspectionRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn
import standin.backend.VehicleServicesEndpoints

/** Booking a vehicle inspection: application for an owned vehicle, the service, a center, a free day and slot. */
@RunWith(RobolectricTestRunner::class)
class BookInspectionAppointmentTest {

    private val server = BackendStandIn.shared()
    private val repository = VehicleInspectionRepository(standInRetrofit().create(VehicleInspectionService::class.java))

    @Test
    fun ownerBooksAFreeSlotAndTheSameSlotIsThenTaken() = runBlocking {
        val application = repository.createApplication(
            createApplicationRequest = CreateApplicationRequest(listOf("JTDKB20U993456789"))
        ).first()
        // Uses the result's message as the assertion message, so a failed application shows the
        // backend's reason.
        assertTrue(application.message, application is NetworkResult.Success<*>)
        val reference = application.data!!.applicationRefNo!!

        val booked = repository.bookAppointmentSlot(
            bookAppointmentSlotRequest = BookAppointmentSlotRequest(reference, InspectionServiceResponse(serviceId = 3, serviceCode = "PERIODIC"))
        ).first()
        val appointmentId = booked.data!!.applicationCriteria!!.appointmentId

        // The test books the first listed centre, the first free day and the first slot.
        val center = repository.getInspectionCenters(appReference = reference).first().data!!.centers.first()
        // The day query passes an empty date string.
        val day = repository.checkDayAvailabiltySlot(checkAvailibilityRequest = CheckAvailibilityRequest(center.Id, appointmentId, ""))
            .first().data!!.appointmentDays.first()
        val slot = repository.checkTimeAvailabiltySlot(checkAvailibilityRequest = CheckAvailibilityRequest(center.Id, appointmentId, day))
            .first().data!!.first()

        val submit = SubmitAppointmentRequest(
            appointment = AppointmentRequest(slot.laneId.first().toInt(), appointmentId, slot.startTime, slot.endTime),
            inspectionCenter = center
        )
        assertTrue(repository.submitAppointment(submitAppointmentRequest = submit).first() is NetworkResult.Success<*>)
        // The backend records the booking under the reference as the centre ID and start time
        // joined by a slash.
        assertEquals("${center.Id}/${slot.startTime}", server.part(VehicleServicesEndpoints::class.java).inspectionAppointment(reference))

        // Resubmitting the identical request must fail with SLOT_NOT_AVAILABLE in the message,
        // because the slot is now taken.
        val again = repository.submitAppointment(submitAppointmentRequest = submit).first()
        assertTrue(again is NetworkResult.Error<*>)
        assertTrue(again.message!!.contains("SLOT_NOT_AVAILABLE"))
    }
}
