/*
 * Looks up available times by forwarding auth type, auth payload and the availability request to
 * service.checkAvailableTime.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleinspection.CheckAvailibilityRequest
import com.cysaria.vldl.dao.vehicleinspection.TimeResponse
import retrofit2.Response

/**
 * Takes the same request type as checkDayAvailabiltySlot, but the Response body is a List of
 * TimeResponse instead.
 */
suspend fun VehicleInspectionRepository.checkTimeAvailabiltySlot(licencingAuthType: String, licencingAuthPayload: String, checkAvailibilityRequest: CheckAvailibilityRequest): Response<List<TimeResponse>> {
    return service.checkAvailableTime(licencingAuthType, licencingAuthPayload, checkAvailibilityRequest)
}
