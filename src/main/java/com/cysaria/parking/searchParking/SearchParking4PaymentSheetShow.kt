/*
 * Shows the payment sheet by setting its shared visibility state to true.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class SearchParking4PaymentSheetShow(
    private val isPaymentSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isPaymentSheetVisible.value = true
    }
}
