/*
 * Sends a payable-fine payment request to the service's plural-named
 * createPayableFinesSendForPaymentRequest and returns its raw Response with the created payment.
 */
package com.cysaria.services.repository

import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.services.network.model.FinesPaymentRequestBody
import retrofit2.Response

suspend fun FinesRepository.createPayableFineSendForPaymentRequest(requestBody: FinesPaymentRequestBody.SendForPaymentRequest): Response<CreatePaymentResponse> {
    return service.get().createPayableFinesSendForPaymentRequest(requestBody)
}
