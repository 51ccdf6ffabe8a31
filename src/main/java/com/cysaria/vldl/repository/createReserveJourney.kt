/*
 * Starts a reserve journey by passing the request to the service's createReserveJourney call and
 * returning the Response unchanged, so the caller must check it.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.transferPlate.request.CreateReservedJourneyRequest
import com.cysaria.vldl.plates.models.transferPlate.response.CreateReservedJourneyResponse
import retrofit2.Response

suspend fun PlatesRepository.createReserveJourney(
    requestDTO: CreateReservedJourneyRequest,
): Response<CreateReservedJourneyResponse> = service.createReserveJourney(requestDTO)
