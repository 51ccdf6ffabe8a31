/*
 * Retrieves the receipt for a black-point fine payment by its payment reference, returning the
 * service's raw Response.
 */
package com.cysaria.services.repository

import com.cysaria.services.network.model.ReceiptResponse
import retrofit2.Response

suspend fun FinesRepository.getBlackPointFineReceiptPayment(rtaPaymentRef: String): Response<ReceiptResponse> {
    return service.get().getBlackPointFineReceiptPayment(rtaPaymentRef)
}
