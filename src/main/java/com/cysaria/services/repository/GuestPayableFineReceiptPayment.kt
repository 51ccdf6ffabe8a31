/*
 * Suspends while it forwards a guest payment reference to the service's guest receipt lookup.
 */
package com.cysaria.services.repository

suspend fun FinesRepository.getGuestPayableFineReceiptPayment(rtaPaymentRef: String) = service.get().getGuestPayableFinesReceiptPayment(rtaPaymentRef)
