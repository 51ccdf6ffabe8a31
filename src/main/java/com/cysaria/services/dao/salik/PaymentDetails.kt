/*
 * Payment reference, shortened URL and e-wallet flag, each nullable with a null default.
 */
package com.cysaria.services.dao.salik

data class PaymentDetails(
    val allowedPayEWallet: Boolean? = null,
    val rtaPaymentReference: String? = null,
    val shortenURL: String? = null
)
