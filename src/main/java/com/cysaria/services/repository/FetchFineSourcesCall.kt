/*
 * Fetches fine sources through the repository's Salik service and returns the Response unchecked,
 * leaving status handling to the caller.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.fines.GetFineSourcesResponse
import retrofit2.Response

class FetchFineSourcesCall(private val repository: SalikRepository) {
    suspend operator fun invoke(): Response<List<GetFineSourcesResponse>> {
        return repository.salikService.fetchFineSources()
    }
}
