/*
 * Callback that sets the caller-owned payment-sheet flag to true on every call.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

private class ShowPaymentSheet(private val isPaymentSheetVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isPaymentSheetVisible.value = true
    }
}
