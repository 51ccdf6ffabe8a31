/*
 * Packages a CreateRenewPaymentRequest with the licensing auth pair. Invoke passes the request
 * first, then the auth type and payload, to createRenewDriverPayment and returns its Response
 * unchanged to the caller.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentResponse
import com.cysaria.vldl.dao.driver.createpayment.CreateRenewPaymentRequest
import retrofit2.Response

internal class CreateRenewDriverPaymentCall(
    private val repository: PaymentRepository,
    private val createPaymentRequest: CreateRenewPaymentRequest,
    private val licencingAuthType: String,
    private val licencingAuthPayload: String
) {
    suspend operator fun invoke(): Response<CreatePaymentResponse> {
        return repository.service.createRenewDriverPayment(
            createPaymentRequest,
            licencingAuthType,
            licencingAuthPayload
        )
    }
}
