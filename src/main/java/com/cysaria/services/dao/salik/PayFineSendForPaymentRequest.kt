/*
 * Carries an amount, an application reference and a payment reference. None has a default, so all
 * three must be given, and the amount is a whole Int.
 */
package com.cysaria.services.dao.salik

data class PayFineSendForPaymentRequest(
    val amount: Int,
    val applicationRefNo: String,
    val rtaPaymentReference: String
)
