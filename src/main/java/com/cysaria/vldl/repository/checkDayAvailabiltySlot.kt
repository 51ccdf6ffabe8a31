/*
 * Asks for available inspection days by forwarding auth type, auth payload and request, in that
 * order, to service.checkAvailableDay.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleinspection.CheckAvailibilityDayResponse
import com.cysaria.vldl.dao.vehicleinspection.CheckAvailibilityRequest
import retrofit2.Response

/**
 * The Response may carry an error status rather than a body, so callers should test it before
 * reading the result.
 */
suspend fun VehicleInspectionRepository.checkDayAvailabiltySlot(licencingAuthType: String, licencingAuthPayload: String, checkAvailibilityRequest: CheckAvailibilityRequest): Response<CheckAvailibilityDayResponse> {
    return service.checkAvailableDay(licencingAuthType, licencingAuthPayload, checkAvailibilityRequest)
}
