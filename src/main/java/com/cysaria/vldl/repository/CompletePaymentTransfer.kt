/*
 * Repository extension that forwards a confirmation request to the transfer-specific service call.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import retrofit2.Response

/**
 * Network failures propagate as exceptions out of this suspend call, while HTTP errors arrive as
 * Responses.
 */
suspend fun PlatesRepository.completePaymentTransfer(
    confirmReq: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq
): Response<Unit> = service.completePaymentTransfer(confirmReq)
