/*
 * Forwards the licencing auth type, auth payload and cancel request unchanged to
 * service.confirmAppointment and returns whatever that suspend call returns.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleinspection.InspectionCancelRequest

internal suspend fun VehicleInspectionRepository.confirmAppointmentCall(
    licencingAuthType: String,
    licencingAuthPayload: String,
    request: InspectionCancelRequest
) = service.confirmAppointment(licencingAuthType, licencingAuthPayload, request)
