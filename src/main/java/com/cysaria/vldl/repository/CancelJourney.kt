/*
 * Cancels the journey for a basket by passing its reference to the repository's service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse

import retrofit2.Response

suspend fun VehicleRegistrationRepository.cancelJourney(basketReferenceNo: String): Response<LoadBasketResponse> {
    return service.cancelJourney(basketReferenceNo)
}
