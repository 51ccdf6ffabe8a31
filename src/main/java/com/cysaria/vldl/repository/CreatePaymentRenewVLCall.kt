/*
 * Unlike the other calls here, this one takes licensing auth as a single LicensingAuth object.
 * Each invoke converts it with toHeadersMap and passes that map, ahead of the request body, to
 * sendForPaymentRenewVL.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentResponse
import com.cysaria.vldl.dao.driver.createpayment.SendForPaymentVLRenewRequest
import retrofit2.Response

internal class CreatePaymentRenewVLCall(
    private val repository: PaymentRepository,
    private val licensingAuth: LicensingAuth,
    private val createPaymentRequest: SendForPaymentVLRenewRequest
) {
    suspend operator fun invoke(): Response<CreatePaymentResponse> {
        return repository.service.sendForPaymentRenewVL(
            licensingAuth.toHeadersMap(),
            createPaymentRequest
        )
    }
}
