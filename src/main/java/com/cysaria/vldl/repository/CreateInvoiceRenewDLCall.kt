/*
 * Wraps one renewal invoice request as a suspend callable. The constructor captures the request
 * body and the two licensing auth strings, and invoke passes them to createInvoiceRenewDL. The
 * service's Response comes back unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.vldl.dao.driver.createinvoice.CreateRenewInvoiceRequest
import retrofit2.Response

internal class CreateInvoiceRenewDLCall(
    private val repository: PaymentRepository,
    private val createRenewInvoiceRequest: CreateRenewInvoiceRequest,
    private val licencingAuthType: String,
    private val licencingAuthPayload: String
) {
    suspend operator fun invoke(): Response<InvoiceSummaryResponse> {
        return repository.service.createInvoiceRenewDL(
            createRenewInvoiceRequest,
            licencingAuthType,
            licencingAuthPayload
        )
    }
}
