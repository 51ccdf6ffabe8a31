/*
 * Loads the active basket from the repository's service with no arguments, returning the Response
 * without checking its status.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import retrofit2.Response

internal class LoadActiveCall(
    private val repository: VehicleRegistrationPossessionNonRegisterRepository
) {
    suspend operator fun invoke(): Response<LoadBasketResponse> =
        repository.service.loadActiveBasket()
}
