/*
 * Callback that replaces one bottom sheet with another by writing two shared Compose visibility
 * states.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class HideActiveTicketSheetAndShowExternalAppSheet(
    private val isActiveTicketSheetVisible: MutableState<Boolean>,
    private val isExternalAppSheetVisible: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Both writes happen in one call, so the external-app sheet only appears as the
        // active-ticket sheet closes.
        isActiveTicketSheetVisible.value = false
        isExternalAppSheetVisible.value = true
    }
}
