/*
 * Holds the transaction id, amount, payment method and URL that the fines payment web view
 * receives as JSON.
 */
package com.cysaria.services.navigation.public_transport_fines

import com.cysaria.common.components.data.PaymentMethod

data class PaymentWebViewForPublicTransportFinesViewExtra(
    val paymentTransactionId: String? = null,
    val totalAmount: String? = null,
    val paymentMethod: PaymentMethod? = null,
    val webUrl: String? = null
)
