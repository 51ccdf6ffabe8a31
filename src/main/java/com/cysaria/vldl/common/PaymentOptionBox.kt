package com.cysaria.vldl.common

import androidx.compose.runtime.Composable
import com.cysaria.common.components.ParkingEnumPaymentOptions
import com.cysaria.common.components.PaymentOptionSelectionRadioButton
import com.cysaria.vldl.data.PaymentOptions

/**
 * One payment option card of the licence payment screen, drawn as common's payment option row for
 * the same method; tapping the card or its radio selects the option.
 */
@Composable
fun PaymentOptionBox(
    isSelected: Boolean,
    onOptionSelected: () -> Unit,
    option: PaymentOptions
) {
    PaymentOptionSelectionRadioButton(
        isSelected = isSelected,
        onSelected = PaymentOptionBoxSelectA(onOptionSelected),
        paymentType = when (option) {
            PaymentOptions.ApplePay -> ParkingEnumPaymentOptions.ApplePay
            PaymentOptions.CreditOrDebitPay -> ParkingEnumPaymentOptions.CreditOrDebitPay
        }
    )
}
