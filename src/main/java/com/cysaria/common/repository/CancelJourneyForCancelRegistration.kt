/*
 * Cancels a cancel-registration journey by forwarding the request to the service.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CancelJourneyRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.LoadCustomerJourneyCancelRegistrationResponse

import retrofit2.Response

/**
 * The reply is typed as the journey-load response, which is the same type the possession variant
 * returns.
 */
suspend fun VLDLCommonRepository.cancelJourneyForCancelRegistration(payload: CancelJourneyRequest): Response<LoadCustomerJourneyCancelRegistrationResponse> {
    return service.cancelJourneyForCancelRegistration(payload)
}
