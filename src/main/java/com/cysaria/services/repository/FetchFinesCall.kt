/*
 * Wraps a FetchFinesRequest, and each invoke call forwards that same request to the repository's
 * Salik service and returns its Response as is.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.FetchFinesRequest
import com.cysaria.services.dao.salik.FetchFinesResponse
import retrofit2.Response

class FetchFinesCall(
    private val repository: SalikRepository,
    private val request: FetchFinesRequest
) {
    suspend operator fun invoke(): Response<FetchFinesResponse> {
        return repository.salikService.fetchFines(request)
    }
}
