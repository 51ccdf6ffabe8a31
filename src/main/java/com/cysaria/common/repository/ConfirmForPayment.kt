/*
 * Forwards a confirm-for-payment request to the repository's service and returns the Retrofit
 * response, which carries no parsed body.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ConfirmForPaymentRequest
import retrofit2.Response

suspend fun VLDLCommonRepository.confirmForPayment(payload: ConfirmForPaymentRequest): Response<Unit> {
    return service.confirmForPayment(payload = payload)
}
