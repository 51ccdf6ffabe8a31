/*
 * Creates a basket from the request through the repository's service; checks on success and body
 * are left to callers.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleregistration.CreateBasketRequest
import com.cysaria.vldl.dao.vehicleregistration.CreateBasketResponse

import retrofit2.Response

suspend fun VehicleRegistrationRepository.createBasket(basketRequest: CreateBasketRequest): Response<CreateBasketResponse> {
    return service.createBasket(basketRequest)
}
