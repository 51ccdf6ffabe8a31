/*
 * Forwards an application reference number to the service's purchase invoice cancellation.
 */
package com.cysaria.vldl.repository

suspend fun PlatesRepository.cancelPurchaseInvoiceRequest(applicationReferenceNo: String) =
    service.cancelInvoicePurchase(applicationReferenceNo)
