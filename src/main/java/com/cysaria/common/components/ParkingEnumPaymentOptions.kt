/*
 * Lists the payment methods that a parking payment option can represent.
 */
package com.cysaria.common.components

enum class ParkingEnumPaymentOptions{
    ApplePay,
    ParkingAccountPay,
    SmsPay,
    CreditOrDebitPay
}
