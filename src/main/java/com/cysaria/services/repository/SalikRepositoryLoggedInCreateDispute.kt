/*
 * Submits a dispute for a logged-in user by passing the request to salikService, sharing
 * CreateDisputeResponse with the guest flow.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.violation.CreateDisputeLoggedInRequest
import com.cysaria.services.dao.violation.CreateDisputeResponse
import retrofit2.Response

suspend fun SalikRepository.loggedInCreateDispute(request: CreateDisputeLoggedInRequest): Response<CreateDisputeResponse> = salikService.loggedInCreateDispute(request)
