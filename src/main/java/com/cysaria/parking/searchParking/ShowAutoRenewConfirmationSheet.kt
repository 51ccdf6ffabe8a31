/*
 * Callback that shows the auto-renew confirmation sheet by setting its shared visibility state to
 * true.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class ShowAutoRenewConfirmationSheet(
    private val isVisibleAutoRenewConfirmationSheet: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        isVisibleAutoRenewConfirmationSheet.value = true
    }
}
