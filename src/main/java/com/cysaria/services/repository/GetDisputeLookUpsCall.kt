/*
 * Requests dispute lookup data from the repository's Salik service and hands back the Response
 * without checking its status.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.violation.GetDisputeLookupResponse
import retrofit2.Response

class GetDisputeLookUpsCall(private val repository: SalikRepository) {
    suspend operator fun invoke(): Response<GetDisputeLookupResponse> {
        return repository.salikService.getDisputeLookUps()
    }
}
