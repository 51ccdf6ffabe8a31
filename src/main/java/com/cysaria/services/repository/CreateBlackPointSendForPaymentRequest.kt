/*
 * Submits a black-point fine for payment through the fines service and returns the unread
 * Response, which carries the created payment on success.
 */
package com.cysaria.services.repository

import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.services.network.model.FinesPaymentRequestBody
import retrofit2.Response

suspend fun FinesRepository.createBlackPointSendForPaymentRequest(requestBody: FinesPaymentRequestBody.SendForPaymentRequest): Response<CreatePaymentResponse> {
    return service.get().createBlackPointSendForPaymentRequest(requestBody)
}
