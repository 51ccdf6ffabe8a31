/*
 * Cancels the journey for the stored basket reference through the repository's service, returning
 * the Response without checking its status.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import retrofit2.Response

internal class CancelJourneyCall(
    private val repository: VehicleRegistrationPossessionNonRegisterRepository,
    private val basketReferenceNo: String
) {
    suspend operator fun invoke(): Response<LoadBasketResponse> =
        repository.service.cancelJourney(basketReferenceNo)
}
