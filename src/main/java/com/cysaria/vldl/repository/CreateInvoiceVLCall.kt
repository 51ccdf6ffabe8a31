/*
 * Holds an application reference number and the licensing auth pair. Invoke sends them to
 * createInvoiceReplaceVL with the reference number first and returns the Response for the caller
 * to inspect.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import retrofit2.Response

internal class CreateInvoiceVLCall(
    private val repository: PaymentRepository,
    private val applicationReferenceNo: String,
    private val licencingAuthType: String,
    private val licencingAuthPayload: String
) {
    suspend operator fun invoke(): Response<InvoiceSummaryResponse> {
        return repository.service.createInvoiceReplaceVL(
            applicationReferenceNo,
            licencingAuthType,
            licencingAuthPayload
        )
    }
}
