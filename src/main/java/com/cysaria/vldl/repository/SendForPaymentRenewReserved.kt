package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq
import com.cysaria.vldl.plates.models.purchasePlate.response.SendForPaymentResponse
import retrofit2.Response

/**
 * Sends plate renew reserved details to the server for payment processing.
 *
 * @param request The send for payment request.
 * @return A Response containing the send for payment result data.
 */
suspend fun sendForPaymentRenewReserved(
    repo: PlatesRepository,
    request: SendForPaymentPlatePurchaseReq
): Response<SendForPaymentResponse> {
    // Renewal of a reserved plate reuses the purchase request type; the server endpoint, not the
    // payload type, tells it apart from a purchase.
    return repo.service.sendForPaymentRenewReserved(request)
}
