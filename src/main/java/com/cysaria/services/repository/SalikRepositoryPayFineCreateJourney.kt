/*
 * Starts a fine payment journey by forwarding the request to salikService; the caller checks the
 * returned Response for success.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.PayFineCreateJourneyRequest
import com.cysaria.services.dao.salik.PayFineCreateJourneyResponse
import retrofit2.Response

suspend fun SalikRepository.payFineCreateJourney(request: PayFineCreateJourneyRequest): Response<PayFineCreateJourneyResponse> = salikService.payFineCreateJourney(request)
