/*
 * Suspends to start a plate request for the given plate number id and returns the service's
 * Response unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.transferPlate.response.InitiatePlateRequest
import retrofit2.Response

suspend fun PlatesRepository.initiatePlateRequest(plateNumberId: String): Response<InitiatePlateRequest>{
    return service.initiateRequestPlate(plateNumberId)
}
