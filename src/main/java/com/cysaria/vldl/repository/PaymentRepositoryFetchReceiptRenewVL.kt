/*
 * Forwards the auth type, auth payload and payment reference, in that order and unchanged, to
 * service.getReceiptRenewVL, with the call run through the repository's launch wrapper.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.ReceiptResponse
import retrofit2.Response

suspend fun PaymentRepository.getReceiptRenewVL(licencingAuthType: String,licencingAuthPayload: String,rtaPaymentRef: String,
): Response<ReceiptResponse> =
    launch { service.getReceiptRenewVL(licencingAuthType, licencingAuthPayload, rtaPaymentRef) }
