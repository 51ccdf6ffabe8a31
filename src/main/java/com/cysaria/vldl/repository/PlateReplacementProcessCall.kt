/*
 * Passes the ProcessApiRequest to the service's plateReplacementProcess call and returns the
 * Retrofit response unchanged, so callers check status and body.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.plates.plateReplacement.ProcessApiRequest
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessResponse
import retrofit2.Response

suspend fun PlatesRepository.fetchPlateReplacementProcess(request: ProcessApiRequest): Response<ProcessResponse> {
    return service.plateReplacementProcess(request)
}
