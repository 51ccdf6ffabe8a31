/*
 * Passes an already built cancel-invoice DTO straight to the service and returns its result.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.purchasePlate.request.CancelInvoiceRequestDTO

suspend fun PlatesRepository.cancelInvoiceRequest(request: CancelInvoiceRequestDTO) =
    service.cancelInvoice(request)
