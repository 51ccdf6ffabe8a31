/*
 * Shows the auto-renew confirmation sheet by setting its shared flag to true; the dismiss actions
 * reset it to false.
 */
package com.cysaria.dashboard

import androidx.compose.runtime.MutableState

internal class OpenAutoRenewConfirmationSheetAction(
    private val isVisibleAutoRenewConfirmationSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isVisibleAutoRenewConfirmationSheet.value = true
    }
}
