/*
 * Repository extension that forwards the confirmation request to the service's reserved-payment
 * call.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import retrofit2.Response

/**
 * A suspend call, so it must run inside a coroutine, and it returns no parsed body.
 */
suspend fun PlatesRepository.confirmPaymentReserved(
    confirmReq: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq
): Response<Unit> = service.confirmPaymentReserved(confirmReq)
