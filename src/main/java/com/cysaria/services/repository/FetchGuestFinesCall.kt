/*
 * Fetches fines for a guest request, passing the stored fineType string alongside the request to
 * the repository's Salik service.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.FetchFinesResponse
import com.cysaria.services.dao.salik.fines.FetchPayableFineGuestRequest
import retrofit2.Response

class FetchGuestFinesCall(
    private val repository: SalikRepository,
    private val request: FetchPayableFineGuestRequest,
    private val fineType: String
) {
    /**
     * Both constructor values go to the service unchanged, and fineType is not checked here.
     */
    suspend operator fun invoke(): Response<FetchFinesResponse> {
        return repository.salikService.fetchGuestFines(request, fineType)
    }
}
