/*
 * Wraps the service's loadPlateInfoRenewReserve call, passing the request object as given and
 * returning its Response, and nothing here checks status, body or thrown errors.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.managePlate.LoadPlateInfoRenewReserveReq
import com.cysaria.vldl.plates.models.managePlate.LoadPlateInfoRenewReserveResponse
import retrofit2.Response

suspend fun PlatesRepository.loadInfoJourneyRenewReserve(request: LoadPlateInfoRenewReserveReq): Response<LoadPlateInfoRenewReserveResponse> {
    return service.loadPlateInfoRenewReserve(request)
}
