/*
 * Starts a customer journey for a vehicle ownership change by sending the selected-vehicle request
 * as the service's request body.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.changeVehicleOwnership.CreateJourneyResponseVehicleOwnership
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SelectVehicleRequestVehicleOwnership
import retrofit2.Response

suspend fun VLDLCommonRepository.createCustomerJourneyForChangeVehicle(payload: SelectVehicleRequestVehicleOwnership): Response<CreateJourneyResponseVehicleOwnership> {
    // The response is returned as is, so callers check for success before reading the journey
    // body.
    return service.createCustomerJourneyForChangeVehicle(requestBody = payload)
}
