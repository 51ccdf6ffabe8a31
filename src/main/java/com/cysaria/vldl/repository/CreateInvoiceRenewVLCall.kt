/*
 * Captures the licensing auth pair and an application reference number. On invoke it passes them
 * in that order to initiateRenewVLPayment and returns the Response without checking its status or
 * body.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import retrofit2.Response

internal class CreateInvoiceRenewVLCall(
    private val repository: PaymentRepository,
    private val licencingAuthType: String,
    private val licencingAuthPayload: String,
    private val applicationReferenceNo: String
) {
    suspend operator fun invoke(): Response<InvoiceSummaryResponse> {
        return repository.service.initiateRenewVLPayment(
            licencingAuthType,
            licencingAuthPayload,
            applicationReferenceNo
        )
    }
}
