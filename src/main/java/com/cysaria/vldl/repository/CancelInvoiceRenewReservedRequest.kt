/*
 * Forwards an application reference number to the service's renew-reserved invoice cancellation.
 */
package com.cysaria.vldl.repository

suspend fun PlatesRepository.cancelInvoiceRenewReservedRequest(applicationRefNo: String) =
    service.cancelInvoiceRenewReserved(applicationRefNo)
