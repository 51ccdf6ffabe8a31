package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq
import com.cysaria.vldl.plates.models.purchasePlate.response.SendForPaymentResponse
import retrofit2.Response

/**
 * Sends plate purchase details to the server for payment processing.
 *
 * @param sendReq The send for payment request.
 * @return A Response containing the send for payment result data.
 */
suspend fun sendForPayment(
    repo: PlatesRepository,
    sendReq: SendForPaymentPlatePurchaseReq
): Response<SendForPaymentResponse> {
    // The Retrofit Response is returned untouched, so HTTP error codes are not thrown here;
    // callers must check isSuccessful and the body themselves.
    return repo.service.sendForPayment(sendReq)
}
