/*
 * Adds suspend extension functions to VehicleInspectionRepository that pass their arguments
 * unchanged to the repository's service and return its Retrofit Response as is. No function checks
 * status codes, unwraps bodies or catches exceptions. Callers must handle failed responses, and
 * anything the service call throws reaches them directly.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicle.FullVehicleDetailsResponse
import com.cysaria.vldl.dao.vehicle.VehicleActiveJourneyResponse
import com.cysaria.vldl.dao.vehicleinspection.AppointmentResponse
import com.cysaria.vldl.dao.vehicleinspection.InitiateSlotAppointmentRequest
import com.cysaria.vldl.dao.vehicleinspection.SendOtpRequest
import com.cysaria.vldl.dao.vehicleinspection.SubmitAppointmentRequest
import com.cysaria.vldl.dao.vehicleinspection.VehicleDetails
import com.cysaria.vldl.dao.vehicleinspection.VerifyOTPRequest
import retrofit2.Response

suspend fun VehicleInspectionRepository.getVehicleReportDetails(
    chassisNumber: String,
    ) : Response<FullVehicleDetailsResponse> {
    // The chassis number is passed on without trimming or validation, so even an empty string
    // reaches the service.
    return service.getVehicleReportDetails(chassisNumber)
}

suspend fun VehicleInspectionRepository.getVehicleReportActiveJourney(
    chassisNumber: String,
): Response<VehicleActiveJourneyResponse> {
    return service.getVehicleReportActiveJourney(chassisNumber)
}

suspend fun VehicleInspectionRepository.sendOTPOtherEmirate(
    request: SendOtpRequest
): Response<Unit> {
    // Response<Unit> has no body, so the caller can judge success only from the status.
    return service.sendOTPOtherEmirate(request)
}

suspend fun VehicleInspectionRepository.verifyOtpOtherEmirate(
    request: VerifyOTPRequest
): Response<AppointmentResponse> {
    return service.verifyOtpOtherEmirate(request)
}

suspend fun VehicleInspectionRepository.submitOtherEmirateAppointment(
    request: SubmitAppointmentRequest
): Response<Any?> {
    // With Response<Any?> the body has no type here, so callers must cast it or rely on the status
    // alone.
    return service.submitOtherEmirateAppointment(request)
}

suspend fun VehicleInspectionRepository.selectVehicle(
    licencingAuthType: String,
    licencingAuthPayload: String,
    chassisNumber: String
): Response<VehicleDetails> {
    // Named arguments keep the two String licensing parameters from being swapped, which would
    // still compile if passed by position.
    return service.selectVehicle(
        licencingAuthType = licencingAuthType,
        licencingAuthPayload = licencingAuthPayload,
        chassisNumber = chassisNumber
    )
}

suspend fun VehicleInspectionRepository.submitAppointment(
    licencingAuthType: String,
    licencingAuthPayload: String,
    submitAppointmentRequest: SubmitAppointmentRequest
): Response<Any?> {
    return service.submitAppointment(
        licencingAuthType = licencingAuthType,
        licencingAuthPayload = licencingAuthPayload,
        submitAppointmentRequest = submitAppointmentRequest
    )
}

suspend fun VehicleInspectionRepository.initiateSlotAppointment(request: InitiateSlotAppointmentRequest): Response<AppointmentResponse> {
    return service.initiateSlotAppointment(request)
}
