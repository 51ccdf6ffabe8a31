/*
 * Fetches a basket by its reference number through the repository's service, adding no mapping or
 * error handling.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import retrofit2.Response

private suspend fun VehicleRegistrationPossessionNonRegisterRepository.loadBasketByReferenceNumber(
    referenceNumber: String
): Response<LoadBasketResponse> =
    service.loadBasketByReferenceNumber(referenceNumber)
