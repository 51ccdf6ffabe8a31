/*
 * Holds one payment option's state: its price, flags, selection and method, with ApplePay as the
 * default method.
 */
package com.cysaria.common.components

data class PaymentOptionData
    (
    var price: Int = 0,
    val isLowBalance: Boolean = false,
    val isPriceVisible: Boolean = false,
    val isSelected: Boolean = false,
    val isMethod: ParkingEnumPaymentOptions = ParkingEnumPaymentOptions.ApplePay,
)
