/*
 * Sends the black-point payment-journey confirmation to the fines service; the Response has no
 * body, so only its status shows the outcome.
 */
package com.cysaria.services.repository

import com.cysaria.services.network.model.FinesPaymentRequestBody
import kotlin.Unit
import retrofit2.Response

suspend fun FinesRepository.createBlackPointConfirmPaymentJourneyRequest(requestBody: FinesPaymentRequestBody.ConfirmPaymentJourneyRequest): Response<Unit> {
    return service.get().createBlackPointConfirmPaymentJourneyRequest(requestBody)
}
