/*
 * Delegates an application reference number to the service's reserved payment call, returning the
 * invoice Retrofit response unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.transferPlate.response.InvoiceResponse
import retrofit2.Response

internal suspend fun PlatesRepository.initiatePaymentReservedCall(applicationReferenceNo: String): Response<InvoiceResponse> {
    return service.initiatePaymentReserved(applicationReferenceNo)
}
