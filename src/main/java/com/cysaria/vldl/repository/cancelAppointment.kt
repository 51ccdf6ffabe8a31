/*
 * Passes the cancel request straight to service.cancelAppointment and returns the Response; no
 * auth strings are taken and nothing is checked here.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleinspection.CancelAppointmentResponse
import com.cysaria.vldl.dao.vehicleinspection.InspectionCancelRequest
import retrofit2.Response

suspend fun VehicleInspectionRepository.cancelAppointment(request: InspectionCancelRequest) : Response<CancelAppointmentResponse>{
    return service.cancelAppointment(request)
}
