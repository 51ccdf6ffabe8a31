/*
 * Shows the payment sheet again by setting its shared visibility flag to true, the same step as
 * the open action.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class PaymentSheetReopenAction(
    private val isPaymentSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isPaymentSheetVisible.value = true
    }
}
