/*
 * Wraps a single required PaymentResponse value, which is read-only after construction.
 */
package com.cysaria.parking.dao.parking

data class SeasonalCertifyPaymentResponse(
    val paymentResponse: PaymentResponse,
)
