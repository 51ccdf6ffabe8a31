/*
 * Same effect as DismissAutoRenewSheet: each call writes false into the caller-owned auto-renew
 * confirmation flag, and repeated calls leave it false.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

private class DismissAutoRenewSheetFromError(
    private val isVisibleAutoRenewConfirmationSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isVisibleAutoRenewConfirmationSheet.value = false
    }
}
