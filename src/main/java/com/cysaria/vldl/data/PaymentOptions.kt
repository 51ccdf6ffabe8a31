/*
 * Enumerates the two payment methods a payment choice can hold.
 */
package com.cysaria.vldl.data

enum class PaymentOptions {
    ApplePay, CreditOrDebitPay;
}
