/*
 * Forwards a stored FetchViolationsRequest to the repository's Salik service when invoked, so
 * repeated invocations resend the same request object.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.violation.FetchViolationsRequest
import com.cysaria.services.dao.violation.FetchViolationsResponse
import retrofit2.Response

class FetchViolationsCall(
    private val repository: SalikRepository,
    private val request: FetchViolationsRequest
) {
    suspend operator fun invoke(): Response<FetchViolationsResponse> {
        return repository.salikService.fetchViolations(request)
    }
}
