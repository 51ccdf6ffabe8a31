/*
 * Lists four payment methods; PaymentOptionData stores one, with ApplePay as the default.
 */
package com.cysaria.parking.data

enum class ParkingEnumPaymentOptions {
    ApplePay,
    ParkingAccountPay,
    SmsPay,
    CreditOrDebitPay
}
