/*
 * Returns the service's list of active journeys in its Retrofit response, with no filtering.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.transferPlate.response.JourneyResponse
import retrofit2.Response

suspend fun PlatesRepository.getActiveJourneys(): Response<List<JourneyResponse>> = service.getActiveJourneys()
