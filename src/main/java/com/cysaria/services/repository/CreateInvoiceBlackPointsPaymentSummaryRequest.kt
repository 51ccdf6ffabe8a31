/*
 * Asks the fines service for the black-points invoice summary of one application reference,
 * passing the reference string through unchanged.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.blackpoints.FinesInvoiceSummaryResponse
import retrofit2.Response

suspend fun FinesRepository.createInvoiceBlackPointsPaymentSummaryRequest(applicationRefNo: String): Response<FinesInvoiceSummaryResponse> {
    return service.get().createInvoiceBlackPointsPaymentSummaryRequest(applicationRefNo)
}
