/*
 * Hands a confirmation request body unchanged to the repository's service.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import retrofit2.Response

/**
 * The body type is Unit, so callers read the outcome from the status code alone.
 */
suspend fun PlatesRepository.completePayment(
    confirmReq: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq
): Response<Unit> = service.completePayment(confirmReq)
