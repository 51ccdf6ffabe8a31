/*
 * Sends the initiate-payment-journey request body to the service through launch and returns the
 * InvoiceSummaryResponse from that call.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.vldl.dao.vehicle.VehicleReportRequestBody
import java.util.Locale
import retrofit2.Response

suspend fun PaymentRepository.createVehicleReportInitiatePaymentJourneyRequest(requestBody: VehicleReportRequestBody.InitiatePaymentJourneyRequest
): Response<InvoiceSummaryResponse> =
    launch {
        service.createVehicleReportInitiatePaymentJourneyRequest(
            requestBody.copy(reportLang = requestBody.reportLang.uppercase(Locale.ENGLISH))
        )
    }
