package com.cysaria.common.payment.webview

/**
 * Holds extra info which is required in the confirm payment request
 *
 */
data class PaymentRequestExtra(
    val paymentToken: String? = null,
)
