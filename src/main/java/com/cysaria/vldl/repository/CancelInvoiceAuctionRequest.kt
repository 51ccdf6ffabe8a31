/*
 * Forwards an application reference number to the service's auction invoice cancellation.
 */
package com.cysaria.vldl.repository

suspend fun PlatesRepository.cancelInvoiceAuctionRequest(applicationRefNo: String) =
    service.cancelInvoiceAuction(applicationRefNo)
