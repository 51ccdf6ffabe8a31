/*
 * Same effect as ShowPaymentSheet: each call writes true into the payment-sheet flag it was given.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

private class ShowPaymentSheetFromMap(private val isPaymentSheetVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isPaymentSheetVisible.value = true
    }
}
