/*
 * Fetches the payable-fines invoice summary for an application reference through the service's V2
 * call, returning its raw Response.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.blackpoints.FinesInvoiceSummaryResponse
import retrofit2.Response

suspend fun FinesRepository.createInvoicePayableFinesPaymentSummaryRequestV2(applicationRefNo: String): Response<FinesInvoiceSummaryResponse> {
    return service.get().createInvoicePayableFinesPaymentSummaryRequestV2(applicationRefNo)
}
