/*
 * Hands the same confirmation request type to the service's auction endpoint.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import retrofit2.Response

/**
 * Retrofit returns an HTTP error status as a Response rather than throwing, so callers check
 * isSuccessful.
 */
suspend fun PlatesRepository.completePaymentAuction(
    confirmReq: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq
): Response<Unit> = service.completePaymentAuction(confirmReq)
