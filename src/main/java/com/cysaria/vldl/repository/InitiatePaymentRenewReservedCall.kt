/*
 * Delegates an application reference to the service's renew-reserved payment call, returning the
 * invoice Retrofit response unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.transferPlate.response.InvoiceResponse
import retrofit2.Response

internal suspend fun PlatesRepository.initiatePaymentRenewReservedCall(applicationRefNo: String): Response<InvoiceResponse> {
 return service.initiatePaymentRenewReserved(applicationRefNo)
}
