/*
 * Wraps one chosen payment method; ApplePay unless another is passed.
 */
package com.cysaria.vldl.data

data class PaymentOptionsData(
    val method : PaymentOptions = PaymentOptions.ApplePay
)
