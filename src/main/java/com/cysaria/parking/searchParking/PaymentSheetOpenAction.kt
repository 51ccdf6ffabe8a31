/*
 * Makes the payment sheet visible by setting its shared visibility flag to true each time it is
 * invoked.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class PaymentSheetOpenAction(
    private val isPaymentSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isPaymentSheetVisible.value = true
    }
}
