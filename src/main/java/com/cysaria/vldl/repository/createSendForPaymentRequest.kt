/*
 * Sends a plate management send-for-payment request to the repository's service, with the endpoint
 * chosen from the journey type by getSendForPaymentEndpoint.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.dao.plates.payment.ReplacementCreatePaymentResponse
import com.cysaria.vldl.plates.vehiclePlateReplacement.getSendForPaymentEndpoint
import retrofit2.Response

/**
 * Works like createConfirmPaymentJourneyRequest, which also takes its endpoint from the journey
 * type, and the body is read as ReplacementCreatePaymentResponse.
 */
suspend fun PlatesRepository.createSendForPaymentRequest(
    requestBody: PlateManagementServicePaymentRequestBody.SendForPaymentRequest,
    journeyType: PlateManagementJourneyType
): Response<ReplacementCreatePaymentResponse> = service.createServiceSendForPaymentRequest(requestBody, journeyType.getSendForPaymentEndpoint())
