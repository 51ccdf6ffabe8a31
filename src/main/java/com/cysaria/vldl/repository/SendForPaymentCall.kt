/*
 * Submits a payment-creation request through the service and passes its Response back unchanged
 * for callers to check.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentRequest
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentResponse
import retrofit2.Response

suspend fun VehicleRegistrationRepository.sendForPaymentCall(
    createPaymentRequest: CreatePaymentRequest
): Response<CreatePaymentResponse> {
    return service.sendForPayment(createPaymentRequest)
}
