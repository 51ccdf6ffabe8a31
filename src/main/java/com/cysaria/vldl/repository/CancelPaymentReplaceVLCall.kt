/*
 * Forwards a replace-VL payment cancellation to the service and returns the Retrofit response
 * unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.driver.cancelpayment.CancelPaymentRequest
import com.cysaria.vldl.dao.driver.cancelpayment.CancelPaymentResponse
import retrofit2.Response

internal suspend fun PaymentRepository.cancelPaymentReplaceVLCall(
    licencingAuthType: String,
    licencingAuthPayload: String,
    cancelPaymentRequest: CancelPaymentRequest
): Response<CancelPaymentResponse> {
    // Auth type and payload come before the request here, the reverse of cancelPayment.
    return service.cancelPaymentReplaceVL(licencingAuthType, licencingAuthPayload,cancelPaymentRequest)
}
