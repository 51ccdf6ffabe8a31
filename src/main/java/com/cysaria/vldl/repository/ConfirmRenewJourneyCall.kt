/*
 * Forwards a ConfirmRenewJourney request with auth type and payload to the service's
 * confirmDLRenewJourney and returns its response, typed as ConfirmJourneyResponse.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyResponse
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmRenewJourney
import retrofit2.Response

internal suspend fun PaymentRepository.confirmRenewJourneyCall(
    confirmRenewJourney: ConfirmRenewJourney,
    licencingAuthType: String,
    licencingAuthPayload: String
): Response<ConfirmJourneyResponse> {
    return service.confirmDLRenewJourney(confirmRenewJourney, licencingAuthType, licencingAuthPayload)
}
