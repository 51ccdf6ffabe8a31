/*
 * Hides the extend-parking sheet by writing false into the visibility state it shares with the
 * sheet.
 */
package com.cysaria.dashboard

import androidx.compose.runtime.MutableState

internal class CloseExtendParkingSheetAction(
    private val isExtendParkingSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isExtendParkingSheetVisible.value = false
    }
}
