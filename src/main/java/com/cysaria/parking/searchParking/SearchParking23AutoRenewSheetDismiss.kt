/*
 * Closes the auto-renew confirmation sheet by setting its shared visibility state to false on each
 * invocation.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class SearchParking23AutoRenewSheetDismiss(
    private val isVisibleAutoRenewConfirmationSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isVisibleAutoRenewConfirmationSheet.value = false
    }
}
