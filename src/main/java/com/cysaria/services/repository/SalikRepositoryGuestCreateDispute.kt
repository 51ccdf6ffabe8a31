/*
 * Lets SalikRepository submit a guest dispute by forwarding the request to salikService and
 * returning its Response unchanged.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.violation.CreateDisputeResponse
import com.cysaria.services.dao.violation.GuestCreateDisputeRequest
import retrofit2.Response

suspend fun SalikRepository.guestCreateDispute(request: GuestCreateDisputeRequest): Response<CreateDisputeResponse> = salikService.guestCreateDispute(request)
