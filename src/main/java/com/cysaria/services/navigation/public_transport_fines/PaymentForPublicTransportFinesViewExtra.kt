/*
 * Navigation payload for the payment screen: a transaction id and a total, both nullable.
 */
package com.cysaria.services.navigation.public_transport_fines

data class PaymentForPublicTransportFinesViewExtra(
    val paymentTransactionId : String? = null,
    val totalAmount : String? = null
)
