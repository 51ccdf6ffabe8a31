/*
 * Holds a GetTrafficFineCount query and, when invoked, passes it to the repository's Salik
 * service, returning that call's Response unchanged.
 */
package com.cysaria.services.repository

import com.cysaria.common.dao.GetFinesCountResponse
import com.cysaria.services.dao.salik.fines.GetTrafficFineCount
import retrofit2.Response

class FetchFineTrafficNoCountCall(
    private val repository: SalikRepository,
    private val count: GetTrafficFineCount
) {
    suspend operator fun invoke(): Response<GetFinesCountResponse> {
        return repository.salikService.fetchFineTrafficNoCount(count)
    }
}
