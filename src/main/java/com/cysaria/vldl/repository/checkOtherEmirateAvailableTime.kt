/*
 * Fetches other-emirate time slots through service.checkOtherEmirateAvailableTime, returning its
 * Response, whose body is a List of TimeResponse, unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleinspection.CheckAvailibilityRequest
import com.cysaria.vldl.dao.vehicleinspection.TimeResponse
import retrofit2.Response

suspend fun VehicleInspectionRepository.checkOtherEmirateAvailableTime(request: CheckAvailibilityRequest):
        Response<List<TimeResponse>> {
    return service.checkOtherEmirateAvailableTime(request)
}
