/*
 * Starts a payment by passing a possibly null plate number id to the service's initiatePayment and
 * returning its Response as is.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.purchasePlate.response.InitiatePaymentResponse
import retrofit2.Response

suspend fun PlatesRepository.initiatedPayment(plateNumberId: String?): Response<InitiatePaymentResponse> {
    return service.initiatePayment(plateNumberId)
}
