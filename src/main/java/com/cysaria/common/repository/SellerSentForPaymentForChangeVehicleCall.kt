/*
 * Stores a repository and a SendForPaymentRequest, then sends the request to
 * sellerSentForPaymentForChangeVehicle when call() runs.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SendForPaymentRequest
import retrofit2.Response

internal class SellerSentForPaymentForChangeVehicleCall(
    private val repository: VLDLCommonRepository,
    private val payload: SendForPaymentRequest
) {
    /**
     * Takes the same SendForPaymentRequest as SendForPaymentCall but yields a
     * CreatePaymentResponse.
     */
    suspend fun call(): Response<CreatePaymentResponse> =
        repository.service.sellerSentForPaymentForChangeVehicle(payload)
}
