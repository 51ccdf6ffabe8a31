/*
 * Holds a ConfirmForPaymentRequest until call() sends it to
 * sellerConfirmForPaymentForChangeVehicle.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ConfirmForPaymentRequest
import retrofit2.Response

internal class SellerConfirmForPaymentForChangeVehicleCall(
    private val repository: VLDLCommonRepository,
    private val payload: ConfirmForPaymentRequest
) {
    /**
     * With a Unit body, only the Response status tells the caller whether the request succeeded.
     */
    suspend fun call(): Response<Unit> =
        repository.service.sellerConfirmForPaymentForChangeVehicle(payload)
}
