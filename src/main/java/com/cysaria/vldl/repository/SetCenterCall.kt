/*
 * Sends a center choice to the service and returns the raw Response, with no result handling done
 * here.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.vehicleregistration.CenterRequest
import com.cysaria.common.dao.vldl.vehicleregistration.SetCenterResponse
import retrofit2.Response

suspend fun VehicleRegistrationRepository.setCenterCall(
    centerRequest: CenterRequest
): Response<SetCenterResponse> {
    return service.setCenter(centerRequest)
}
