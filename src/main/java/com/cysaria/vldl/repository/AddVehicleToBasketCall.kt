/*
 * Sends the stored type and request to the repository's service to add a vehicle to a basket,
 * returning the Response unchecked, so callers must test its status.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleregistration.AddVehicleToBasketRequest
import com.cysaria.vldl.dao.vehicleregistration.AddVehicleToBasketResponse
import retrofit2.Response

internal class AddVehicleToBasketCall(
    private val repository: VehicleRegistrationPossessionNonRegisterRepository,
    private val type: String,
    private val request: AddVehicleToBasketRequest
) {
    suspend operator fun invoke(): Response<AddVehicleToBasketResponse> =
        repository.service.addVehicleToBasket(type, request)
}
