/*
 * Sends the buyer's payment confirmation for an ownership change, using a request type from the
 * cancel-registration package; the Unit response carries only status and headers.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ConfirmForPaymentRequest

import retrofit2.Response

suspend fun VLDLCommonRepository.buyerConfirmForPaymentForChangeVehicle(payload: ConfirmForPaymentRequest): Response<Unit> {
    return service.buyerConfirmForPaymentForChangeVehicle(payload)
}
