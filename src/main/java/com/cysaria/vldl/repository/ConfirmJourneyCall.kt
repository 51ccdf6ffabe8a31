/*
 * Sends a confirm-journey request with the licensing auth type and payload to the service and
 * returns the Retrofit response, typed as ConfirmJourneyResponse, unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyRequest
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyResponse
import retrofit2.Response

internal suspend fun PaymentRepository.confirmJourneyCall(
    confirmJourneyRequest: ConfirmJourneyRequest,
    licencingAuthType: String,
    licencingAuthPayload: String
): Response<ConfirmJourneyResponse> {
    return service.confirmJourney(confirmJourneyRequest, licencingAuthType, licencingAuthPayload)
}
