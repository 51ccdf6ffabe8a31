/*
 * Confirms a payable-fine payment journey with the fines service; the Response has no body, so
 * only its status tells the outcome.
 */
package com.cysaria.services.repository

import com.cysaria.services.network.model.FinesPaymentRequestBody
import kotlin.Unit
import retrofit2.Response

suspend fun FinesRepository.createPayableFineConfirmPaymentJourneyRequest(requestBody: FinesPaymentRequestBody.ConfirmPaymentJourneyRequest): Response<Unit> {
    return service.get().createPayableFineConfirmPaymentJourneyRequest(requestBody)
}
