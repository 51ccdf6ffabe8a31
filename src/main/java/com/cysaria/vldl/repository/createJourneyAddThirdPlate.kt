/*
 * Starts an add-third-plate journey by handing the request to the service and returning its
 * Response as-is, so callers must check the status and body themselves.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.plates.thirdPlate.CreateJourneyThirdPlateRequest
import com.cysaria.vldl.dao.plates.thirdPlate.CreateJourneyThirdPlateResponse
import retrofit2.Response

suspend fun PlatesRepository.createJourneyAddThirdPlate(
    request: CreateJourneyThirdPlateRequest,
): Response<CreateJourneyThirdPlateResponse> = service.createJourneyAddThirdPlate(request)
