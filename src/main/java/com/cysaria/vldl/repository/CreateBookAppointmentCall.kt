/*
 * Forwards auth type, auth payload and booking request, in that order, to
 * service.createBookAppointment; being suspend, it must run inside a coroutine.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleinspection.BookAppointmentRequest

internal suspend fun VehicleInspectionRepository.createBookAppointmentCall(
    licencingAuthType: String,
    licencingAuthPayload: String,
    bookAppointmentRequest: BookAppointmentRequest
) = service.createBookAppointment(licencingAuthType, licencingAuthPayload, bookAppointmentRequest)
