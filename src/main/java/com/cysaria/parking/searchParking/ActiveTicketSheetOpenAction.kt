/*
 * Shows the active-ticket sheet by setting the shared Compose visibility flag to true each time it
 * is invoked.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class ActiveTicketSheetOpenAction(
    private val isActiveTicketSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isActiveTicketSheetVisible.value = true
    }
}
