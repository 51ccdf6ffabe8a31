/*
 * Holds one payment choice's balance, flags, selection and method; only balance can change after
 * construction.
 */
package com.cysaria.parking.data

data class PaymentOptionData(
    var balance: Int = 0,
    val isLowBalance: Boolean = false,
    val isPriceVisible: Boolean = false,
    val isSelected: Boolean = false,
    val isMethod: ParkingEnumPaymentOptions = ParkingEnumPaymentOptions.ApplePay
)
