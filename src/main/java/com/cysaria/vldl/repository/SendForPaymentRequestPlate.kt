package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq
import com.cysaria.vldl.plates.models.purchasePlate.response.SendForPaymentResponse
import retrofit2.Response

/**
 * Sends plate request details to the server for payment processing.
 *
 * @param request The send for payment request.
 * @return A Response containing the send for payment result data.
 */
suspend fun sendForPaymentRequestPlate(
    repo: PlatesRepository,
    request: SendForPaymentPlatePurchaseReq
): Response<SendForPaymentResponse> {
    // The Response is passed through as is, so a failed status arrives as a Response rather than
    // an exception for callers to handle.
    return repo.service.sendForPaymentRequestPlate(request)
}
