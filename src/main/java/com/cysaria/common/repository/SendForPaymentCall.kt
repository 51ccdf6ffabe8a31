/*
 * Wraps one sendForPayment request, keeping the SendForPaymentRequest until the suspending call()
 * delivers it through the repository's service.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SendForPaymentRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SendForPaymentResponse
import retrofit2.Response

internal class SendForPaymentCall(
    private val repository: VLDLCommonRepository,
    private val payload: SendForPaymentRequest
) {
    /**
     * Each call makes a new request with the same payload.
     */
    suspend fun call(): Response<SendForPaymentResponse> =
        repository.service.sendForPayment(payload)
}
