/*
 * Mutable payment request with an integer amount and two reference strings.
 */
package com.cysaria.vldl.dao

data class PaymentRequest(

	var amount: Int,

	var applicationRefNo: String,

	var rtaPaymentReference: String
)
