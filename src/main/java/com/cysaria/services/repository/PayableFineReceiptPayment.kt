/*
 * Forwards a payment reference to getPayableFinesReceiptPayment, the counterpart of the guest
 * receipt lookup.
 */
package com.cysaria.services.repository

suspend fun FinesRepository.getPayableFineReceiptPayment(rtaPaymentRef:String) = service.get().getPayableFinesReceiptPayment(rtaPaymentRef)
