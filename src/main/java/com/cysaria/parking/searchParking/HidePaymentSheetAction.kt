/*
 * Closes the payment sheet by setting the shared Compose visibility state to false each time it is
 * invoked.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class HidePaymentSheetAction(
    private val isPaymentSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isPaymentSheetVisible.value = false
    }
}
