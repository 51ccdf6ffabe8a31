package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq
import com.cysaria.vldl.plates.models.purchasePlate.response.SendForPaymentResponse
import retrofit2.Response

/**
 * Sends plate purchase details to the server for payment processing for an auction.
 *
 * @param sendReq The send for payment request.
 * @return A Response containing the send for payment result data.
 */
suspend fun sendForPaymentAuction(
    repo: PlatesRepository,
    sendReq: SendForPaymentPlatePurchaseReq
): Response<SendForPaymentResponse> {
    // Uses the same request and response types as the plain purchase call, but a separate auction
    // endpoint; the two calls are not interchangeable.
    return repo.service.sendForPaymentAuction(sendReq)
}
