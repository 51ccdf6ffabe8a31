/*
 * Books an inspection appointment by passing both licencing auth strings and the request, in that
 * order, to service.bookInspectionAppointment.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleinspection.BookAppointmentSlotRequest
import com.cysaria.vldl.dao.vehicleinspection.BookAppointmentSlotResponse
import retrofit2.Response

/**
 * Suspends, so it must run inside a coroutine, and returns the Response untouched; callers read
 * its status and body themselves.
 */
suspend fun VehicleInspectionRepository.bookAppointmentSlot(licencingAuthType: String, licencingAuthPayload: String, bookAppointmentSlotRequest: BookAppointmentSlotRequest): Response<BookAppointmentSlotResponse> {
    return service.bookInspectionAppointment(licencingAuthType, licencingAuthPayload, bookAppointmentSlotRequest)
}
