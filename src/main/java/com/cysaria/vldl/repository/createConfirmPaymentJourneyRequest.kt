/*
 * Sends a confirm-payment request for a plate management journey to the repository's service,
 * using an endpoint that depends on the journey type.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.plates.vehiclePlateReplacement.getConfirmPaymentEndpoint
import retrofit2.Response

/**
 * getConfirmPaymentEndpoint turns the journey type into the endpoint, so one service method serves
 * several journey types, and the raw Response is returned unchecked.
 */
suspend fun PlatesRepository.createConfirmPaymentJourneyRequest(
    requestBody: PlateManagementServicePaymentRequestBody.ConfirmPaymentJourneyRequest,
    journeyType: PlateManagementJourneyType
): Response<Unit> = service.createServiceConfirmPaymentJourneyRequest(requestBody, journeyType.getConfirmPaymentEndpoint())
