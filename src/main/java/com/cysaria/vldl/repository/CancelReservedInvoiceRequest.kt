/*
 * Cancels a reserved invoice by basket reference number rather than by application reference
 * number.
 */
package com.cysaria.vldl.repository

suspend fun PlatesRepository.cancelReservedInvoiceRequest(basketRefNo: String) =
    service.cancelReservedInvoice(basketRefNo)
