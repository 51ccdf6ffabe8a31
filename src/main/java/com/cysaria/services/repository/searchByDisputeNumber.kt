/*
 * Looks up a violation by dispute number through salikService, passing the request through and
 * returning the Response to the caller unchanged.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.violation.SearchByDisputeNumberRequest
import com.cysaria.services.dao.violation.SearchByDisputeNumberResponse
import retrofit2.Response

internal suspend fun SalikRepository.searchByDisputeNumber(request: SearchByDisputeNumberRequest): Response<SearchByDisputeNumberResponse> {
    return salikService.searchByDisputeNumber(request)
}
