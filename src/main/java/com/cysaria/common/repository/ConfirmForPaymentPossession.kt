/*
 * Uses the same request type as confirmForPayment but calls the service's possession endpoint,
 * returning the Unit response as is.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ConfirmForPaymentRequest
import retrofit2.Response

suspend fun VLDLCommonRepository.confirmForPaymentPossession(payload: ConfirmForPaymentRequest): Response<Unit> {
    return service.confirmForPaymentPossession(payload = payload)
}
