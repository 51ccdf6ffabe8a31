/*
 * Holds the fields sent to pay for a renewal; the payment method defaults to credit card unless
 * set.
 */
package com.cysaria.vldl.dao.driver.createpayment

data class SendForPaymentVLRenewRequest(
    var amount: Double? = null,
    var basketReferenceNo: String? = null,
    var invoiceNumber: String? = null,
    var paymentMethod: String? = "CREDIT_CARD",
    var rtaPaymentReference: String? = null
)
