/*
 * Passes the send-for-payment request body to service.createVehicleReportSendForPaymentRequest
 * through launch exactly as given; unlike the initiate call, it changes no field before sending.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentResponse
import com.cysaria.vldl.dao.vehicle.VehicleReportRequestBody
import retrofit2.Response

suspend fun PaymentRepository.createVehicleReportSendForPaymentRequest(requestBody: VehicleReportRequestBody.SendForPaymentRequest
): Response<CreatePaymentResponse> =
    launch { service.createVehicleReportSendForPaymentRequest(requestBody) }
