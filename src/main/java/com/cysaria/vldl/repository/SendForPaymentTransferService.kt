package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq
import com.cysaria.vldl.plates.models.purchasePlate.response.SendForPaymentResponse
import retrofit2.Response

/**
 * Sends transfer service plate details to the server for payment processing.
 *
 * @param sendReq The send for payment request.
 * @return A Response containing the send for payment result data.
 */
suspend fun sendForPaymentTransferService(
    repo: PlatesRepository,
    sendReq: SendForPaymentPlatePurchaseReq
): Response<SendForPaymentResponse> {
    // Transfer payments also reuse the purchase request type; only this endpoint marks the call as
    // a transfer, so choosing the wrong function misroutes payment.
    return repo.service.sendForPaymentTransferService(sendReq)
}
