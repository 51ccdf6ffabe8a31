package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq
import com.cysaria.vldl.plates.models.purchasePlate.response.SendForPaymentResponse
import retrofit2.Response

/**
 * Sends plate reserved details to the server for payment processing.
 *
 * @param sendReq The send for payment request.
 * @return A Response containing the send for payment result data.
 */
suspend fun sendForPaymentReserved(
    repo: PlatesRepository,
    sendReq: SendForPaymentPlatePurchaseReq
): Response<SendForPaymentResponse> {
    // Reserved plates go to their own endpoint while sharing the purchase request type, so the
    // caller must pick this function for reserved flows.
    return repo.service.sendForPaymentReserved(sendReq)
}
