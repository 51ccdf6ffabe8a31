/*
 * Binds a CreatePaymentRequest to the licensing auth pair, so the payment call can be started
 * later with no arguments. Invoke suspends on the service call and returns its Response as it is.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentRequest
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentResponse
import retrofit2.Response

internal class CreatePaymentCall(
    private val repository: PaymentRepository,
    private val createPaymentRequest: CreatePaymentRequest,
    private val licencingAuthType: String,
    private val licencingAuthPayload: String
) {
    suspend operator fun invoke(): Response<CreatePaymentResponse> {
        return repository.service.createPayment(
            createPaymentRequest,
            licencingAuthType,
            licencingAuthPayload
        )
    }
}
