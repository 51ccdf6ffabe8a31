/*
 * Sends the other-emirate booking request to service.bookAppointmentSlot with no licencing auth
 * arguments, returning its Response unread for the caller to check.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleinspection.AppointmentResponse
import com.cysaria.vldl.dao.vehicleinspection.BookAppointmentOtherEmirateSlotRequest
import retrofit2.Response

suspend fun VehicleInspectionRepository.bookOtherEmirateAppointmentSlot(request: BookAppointmentOtherEmirateSlotRequest): Response<AppointmentResponse> {
    return service.bookAppointmentSlot(request)
}
