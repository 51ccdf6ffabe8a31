/*
 * Holds a CustomerSignatureCancelRequest for signInUAEPass and sends it only when the suspending
 * call() runs.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CustomerSignatureCancelRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.JourneyInvoice
import retrofit2.Response

internal class SignInUAEPassCall(
    private val repository: VLDLCommonRepository,
    private val payload: CustomerSignatureCancelRequest
) {
    /**
     * Any body is a JourneyInvoice, and checking the HTTP status is left to the caller.
     */
    suspend fun call(): Response<JourneyInvoice> =
        repository.service.signInUAEPass(payload)
}
