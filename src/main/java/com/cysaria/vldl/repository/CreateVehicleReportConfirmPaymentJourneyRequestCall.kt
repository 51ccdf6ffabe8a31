/*
 * Sends a ConfirmPaymentJourneyRequest body through the repository service. No licensing auth
 * values are passed. Because the Response carries Unit, callers learn the outcome only from its
 * status.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicle.VehicleReportRequestBody
import retrofit2.Response

internal class CreateVehicleReportConfirmPaymentJourneyRequestCall(
    private val repository: PaymentRepository,
    private val requestBody: VehicleReportRequestBody.ConfirmPaymentJourneyRequest
) {
    suspend operator fun invoke(): Response<Unit> {
        return repository.service.createVehicleReportConfirmPaymentJourneyRequest(requestBody)
    }
}
