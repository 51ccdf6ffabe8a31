/*
 * Fetches the vehicle registration receipt for the stored rtaPaymentReference from the
 * repository's service and returns the Response unchecked.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.ReceiptResponse
import retrofit2.Response

internal class GetReceiptVehicleRegistrationCall(
    private val repository: VehicleRegistrationPossessionNonRegisterRepository,
    private val rtaPaymentReference: String
) {
    suspend operator fun invoke(): Response<ReceiptResponse> =
        repository.service.getReceiptVehicleRegistration(rtaPaymentReference)
}
