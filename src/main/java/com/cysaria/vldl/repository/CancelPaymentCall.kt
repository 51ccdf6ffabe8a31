/*
 * Passes a cancel-payment request and the licensing auth type and payload to the service,
 * returning its Retrofit response unchanged for the caller to check.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.driver.cancelpayment.CancelPaymentRequest
import com.cysaria.vldl.dao.driver.cancelpayment.CancelPaymentResponse
import retrofit2.Response

internal suspend fun PaymentRepository.cancelPaymentCall(
    cancelPaymentRequest: CancelPaymentRequest,
    licencingAuthType: String,
    licencingAuthPayload: String
): Response<CancelPaymentResponse> {
    return service.cancelPayment(cancelPaymentRequest, licencingAuthType, licencingAuthPayload)
}
