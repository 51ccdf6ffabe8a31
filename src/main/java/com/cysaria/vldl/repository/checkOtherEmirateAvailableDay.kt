/*
 * Forwards the other-emirate availability request to service.checkOtherEmirateAvailableDay, using
 * the same request and day-response types as checkDayAvailabiltySlot but taking no auth strings.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleinspection.CheckAvailibilityDayResponse
import com.cysaria.vldl.dao.vehicleinspection.CheckAvailibilityRequest
import retrofit2.Response

suspend fun VehicleInspectionRepository.checkOtherEmirateAvailableDay(request: CheckAvailibilityRequest):
        Response<CheckAvailibilityDayResponse> {
    return service.checkOtherEmirateAvailableDay(request)
}
