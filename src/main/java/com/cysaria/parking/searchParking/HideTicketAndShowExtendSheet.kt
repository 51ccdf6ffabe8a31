/*
 * Callback that closes the active ticket sheet and opens the extend-parking sheet by writing two
 * shared Compose visibility states.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class HideTicketAndShowExtendSheet(
    private val isActiveTicketSheetVisible: MutableState<Boolean>,
    private val isExtendParkingSheetVisible: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        isActiveTicketSheetVisible.value = false
        isExtendParkingSheetVisible.value = true
    }
}
