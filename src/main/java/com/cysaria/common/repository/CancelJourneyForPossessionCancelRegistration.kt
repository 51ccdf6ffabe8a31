/*
 * Cancels a possession-based cancel-registration journey, forwarding its own request type to the
 * service and returning the same journey-load response type as the plain cancel.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CancelJourneyPossessionRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.LoadCustomerJourneyCancelRegistrationResponse

import retrofit2.Response

suspend fun VLDLCommonRepository.cancelJourneyForPossessionCancelRegistration(payload: CancelJourneyPossessionRequest) : Response<LoadCustomerJourneyCancelRegistrationResponse> {
    return service.cancelJourneyForPossessionCancelRegistration(payload)
}
