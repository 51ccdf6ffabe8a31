/*
 * Forwards a black-points driver-info check to the fines service and hands back Retrofit's raw
 * Response, so callers must check its status themselves.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.blackpoints.CheckDriverInfoRequest
import com.cysaria.services.dao.salik.blackpoints.CheckDriverInfoResponse
import retrofit2.Response

suspend fun FinesRepository.checkDriverInfoBlackPointsFinesRequest(request: CheckDriverInfoRequest): Response<CheckDriverInfoResponse> {
    return service.get().checkDriverInfoBlackPointsFinesRequest(request)
}
