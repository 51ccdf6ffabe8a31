/*
 * Stores the licensing auth pair and a CreatePaymentRequest. Invoke hands them to sendForPayment
 * in constructor order and returns the Response, leaving status checks and reading the body to the
 * caller.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentRequest
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentResponse
import retrofit2.Response

internal class CreatePaymentReplaceVLCall(
    private val repository: PaymentRepository,
    private val licencingAuthType: String,
    private val licencingAuthPayload: String,
    private val createPaymentRequest: CreatePaymentRequest
) {
    suspend operator fun invoke(): Response<CreatePaymentResponse> {
        return repository.service.sendForPayment(
            licencingAuthType,
            licencingAuthPayload,
            createPaymentRequest
        )
    }
}
