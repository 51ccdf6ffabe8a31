/*
 * Asks the repository's service to create an invoice for an application reference number and
 * returns its Response unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.transferPlate.response.InvoiceResponse
import retrofit2.Response

suspend fun PlatesRepository.createInvoice(
    applicationReferenceNo: String,
): Response<InvoiceResponse> = service.createInvoice(applicationReferenceNo)
