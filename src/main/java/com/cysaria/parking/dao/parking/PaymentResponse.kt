/*
 * Carries a payment result. All fields are nullable and default to null.
 */
package com.cysaria.parking.dao.parking

data class PaymentResponse(
    val creationDate: String? = null,
    val sptrnId: String? = null,
    val status: String? = null,
    val statusMessage: String? = null,
    val transactionId: String? = null
)
