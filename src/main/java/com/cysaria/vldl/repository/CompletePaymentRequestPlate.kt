/*
 * Repository extension that passes the shared confirmation request type to a separate service
 * call.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import retrofit2.Response

/**
 * Nothing is parsed from the reply; only the status and headers of the Response matter.
 */
suspend fun PlatesRepository.completePaymentRequestPlate(
    confirmReq: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq
): Response<Unit> = service.completePaymentRequestPlate(confirmReq)
