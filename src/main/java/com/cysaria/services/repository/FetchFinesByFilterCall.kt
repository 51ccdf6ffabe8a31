/*
 * Sends a stored FineFilterRequest through the repository's Salik service each time the object is
 * invoked, returning the Response without checking it.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.FetchFinesResponse
import com.cysaria.services.dao.salik.fines.FineFilterRequest
import retrofit2.Response

class FetchFinesByFilterCall(
    private val repository: SalikRepository,
    private val request: FineFilterRequest
) {
    suspend operator fun invoke(): Response<FetchFinesResponse> {
        return repository.salikService.fetchFinesByFilter(request)
    }
}
