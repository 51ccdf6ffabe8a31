/*
 * Loads the active reserved plates from the service, and callers must check the Response for
 * success and a body.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.transferPlate.response.LoadReservedActiveJourneyResponse
import retrofit2.Response

suspend fun PlatesRepository.loadActiveReservedPlates(): Response<LoadReservedActiveJourneyResponse> {
    return service.loadActiveReservedPlates()
}
