/*
 * Binds one plate fine-count request to the repository so that calling the object sends it through
 * the repository's Salik service.
 */
package com.cysaria.services.repository

import com.cysaria.common.dao.GetFinesCountResponse
import com.cysaria.services.dao.salik.fines.GetPlateFineCountRequest
import retrofit2.Response

class FetchFinePlateCountCall(
    private val repository: SalikRepository,
    private val request: GetPlateFineCountRequest
) {
    suspend operator fun invoke(): Response<GetFinesCountResponse> {
        return repository.salikService.fetchFinePlateCount(request)
    }
}
