/*
 * Creates an invoice for a basket reference through the repository's service, returning the
 * response unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse

import retrofit2.Response

suspend fun VehicleRegistrationRepository.createInvoice(basketRef: String): Response<InvoiceSummaryResponse> {
    return service.createInvoice(basketRef)
}
