package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

/**
 * Handles request to show payment sheet.
 *
 * @property isPaymentSheetVisible  Used to trigger showing payment sheet
 */
class ShowPaymentSheetAction(private val isPaymentSheetVisible: MutableState<Boolean>) : () -> Unit {
    /**
     * Only ever sets true; hiding the payment sheet is left to whoever observes this state.
     */
    override fun invoke() {
        isPaymentSheetVisible.value = true
    }
}
