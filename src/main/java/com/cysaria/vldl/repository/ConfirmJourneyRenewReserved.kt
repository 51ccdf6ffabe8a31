/*
 * Repository extension that sends a confirmation request body to the service unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import retrofit2.Response

/**
 * The request is not validated or altered here, so any checks belong to the caller.
 */
suspend fun PlatesRepository.confirmJourneyRenewReserved(
    request: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq
): Response<Unit> = service.confirmJourneyRenewReserved(request)
