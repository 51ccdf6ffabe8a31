/*
 * Starts a renew-reserved journey by handing the request to the service and returning the Response
 * without inspection, so callers must check the status and body themselves.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.managePlate.CreateJourneyRenewReserveRequest
import com.cysaria.vldl.plates.models.managePlate.CreateJourneyRenewReserveResponse
import retrofit2.Response

suspend fun PlatesRepository.createJourneyRenewReserved(
    request: CreateJourneyRenewReserveRequest,
): Response<CreateJourneyRenewReserveResponse> = service.createJourneyRenewReserved(request)
