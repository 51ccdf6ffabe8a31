/*
 * Repository extension that forwards a change-plate request to the service and returns the typed
 * response unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import com.cysaria.vldl.plates.models.changePlate.CreateJourneyChangePlateRequest
import retrofit2.Response

/**
 * A non-2xx status does not throw; body() returns null then, so check isSuccessful first.
 */
suspend fun PlatesRepository.createChangePlateJourney(
    request: CreateJourneyChangePlateRequest
): Response<CreateJourneyPlateReplacementResponse> {
    return service.createChangePlateJourney(request)
}
