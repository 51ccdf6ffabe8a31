/*
 * Passes a payment-creation request to the repository's service and returns the Retrofit response,
 * leaving the status and body checks to the caller.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentRequest
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentResponse
import retrofit2.Response

private suspend fun VehicleRegistrationPossessionNonRegisterRepository.sendForPayment(
    request: CreatePaymentRequest
): Response<CreatePaymentResponse> =
    service.sendForPayment(request)
