/*
 * Adds a vehicle to a basket by passing the type string, unchecked here, and the request on to the
 * repository's service.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleregistration.AddVehicleToBasketRequest
import com.cysaria.vldl.dao.vehicleregistration.AddVehicleToBasketResponse

import retrofit2.Response

suspend fun VehicleRegistrationRepository.addVehicleToBasket(
    type: String,
    addVehicleToBasketRequest: AddVehicleToBasketRequest
): Response<AddVehicleToBasketResponse> {
    return service.addVehicleToBasket(type, addVehicleToBasketRequest)
}
