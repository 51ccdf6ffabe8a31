/*
 * Fetches the active add-third-plate journey from the service with no arguments and returns its
 * plate replacement Response as is.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import retrofit2.Response

suspend fun PlatesRepository.loadActiveJourneyAddThirdPlate(): Response<CreateJourneyPlateReplacementResponse> {
    return service.loadActiveJourneyAddThirdPlate()
}
