/*
 * Pairs an mscpVpid with a payment transaction id; both are required, non-null strings.
 */
package com.cysaria.parking.dao.parking

data class PaymentDetailsRequestMSCP(
    val mscpVpid: String,
    val paymentTxnId: String
)
