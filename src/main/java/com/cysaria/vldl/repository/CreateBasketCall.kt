/*
 * Creates a basket by sending the stored request to the repository's service and hands back its
 * Response without inspecting the status or body.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleregistration.CreateBasketRequest
import com.cysaria.vldl.dao.vehicleregistration.CreateBasketResponse
import retrofit2.Response

internal class CreateBasketCall(
    private val repository: VehicleRegistrationPossessionNonRegisterRepository,
    private val request: CreateBasketRequest
) {
    suspend operator fun invoke(): Response<CreateBasketResponse> =
        repository.service.createBasket(request)
}
