/*
 * Creates an invoice for the stored basket reference via the repository's service, returning the
 * Response without checking its status.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import retrofit2.Response

internal class CreateInvoiceCall(
    private val repository: VehicleRegistrationPossessionNonRegisterRepository,
    private val basketRef: String
) {
    suspend operator fun invoke(): Response<InvoiceSummaryResponse> =
        repository.service.createInvoice(basketRef)
}
