/*
 * Sends a SendForPaymentRequest to sendForPaymentPossession when call() runs, with the same
 * request and response types as SendForPaymentCall.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SendForPaymentRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SendForPaymentResponse
import retrofit2.Response

internal class SendForPaymentPossessionCall(
    private val repository: VLDLCommonRepository,
    private val payload: SendForPaymentRequest
) {
    /**
     * The Response comes back as is, so callers check its status before reading the body.
     */
    suspend fun call(): Response<SendForPaymentResponse> =
        repository.service.sendForPaymentPossession(payload)
}
