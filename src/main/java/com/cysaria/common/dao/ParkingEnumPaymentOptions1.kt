/*
 * Lists four payment options: Apple Pay, parking account, SMS, and card.
 */
package com.cysaria.common.dao

enum class ParkingEnumPaymentOptions1 {
    ApplePay,
    ParkingAccountPay,
    SmsPay,
    CreditOrDebitPay
}
