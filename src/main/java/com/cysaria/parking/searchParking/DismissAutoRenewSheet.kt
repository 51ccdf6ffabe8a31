/*
 * Callback that sets the caller-owned auto-renew confirmation flag to false each time it is
 * invoked.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

private class DismissAutoRenewSheet(
    private val isVisibleAutoRenewConfirmationSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isVisibleAutoRenewConfirmationSheet.value = false
    }
}
