/*
 * Passes an application reference number to the service's request-plate payment call and returns
 * the Retrofit response without checking status or body.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.purchasePlate.response.InitiatePaymentResponse
import retrofit2.Response

internal suspend fun PlatesRepository.initiatePaymentRequestPlateCall(applicationReferenceNo: String): Response<InitiatePaymentResponse> {
    return service.initiatePaymentRequestPlate(applicationReferenceNo = applicationReferenceNo)
}
