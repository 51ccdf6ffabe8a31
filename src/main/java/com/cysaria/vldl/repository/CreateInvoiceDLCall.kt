/*
 * Asks the service to create a replace-DL invoice for an application reference, returning a
 * Retrofit response typed as InvoiceSummaryResponse.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import retrofit2.Response

internal suspend fun PaymentRepository.createInvoiceDLCall(
    applicationReferenceNo: String,
    licencingAuthType: String,
    licencingAuthPayload: String
): Response<InvoiceSummaryResponse> {
    return service.createInvoiceReplaceDL(applicationReferenceNo, licencingAuthType, licencingAuthPayload)
}
