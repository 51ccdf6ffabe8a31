/*
 * Sends the buyer's send-for-payment request in an ownership change and returns the service's
 * payment-creation Response unchanged, so callers must check success and the body themselves.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SendForPaymentRequest

import retrofit2.Response

suspend fun VLDLCommonRepository.buyerSentForPaymentForChangeVehicle(payload: SendForPaymentRequest): Response<CreatePaymentResponse> {
    return service.buyerSentForPaymentForChangeVehicle(payload)
}
