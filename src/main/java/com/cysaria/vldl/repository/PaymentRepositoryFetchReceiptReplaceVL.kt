/*
 * Requests a ReceiptResponse by passing all three arguments, in the same order, to
 * service.getReceiptReplaceVL, with the call wrapped in the repository's launch helper.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.ReceiptResponse
import retrofit2.Response

suspend fun PaymentRepository.getReceiptReplaceVL(licencingAuthType: String, licencingAuthPayload: String, rtaPaymentRef:String,
): Response<ReceiptResponse> =
    launch { service.getReceiptReplaceVL(licencingAuthType, licencingAuthPayload, rtaPaymentRef) }
