/*
 * Hides the payment sheet by setting its shared visibility state to false.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class SearchParking4PaymentSheetHide(
    private val isPaymentSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isPaymentSheetVisible.value = false
    }
}
