/*
 * Wraps a caller-supplied Compose boolean state and sets it to true when invoked.
 */
package com.cysaria.vldl.common.bookingvisummary

import androidx.compose.runtime.MutableState

private class BookingDetailsPlateListOpener(
    private val isPlateListShowDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Composables reading this state recompose, and repeated calls simply leave it true.
        isPlateListShowDelegate.value = true
    }
}
