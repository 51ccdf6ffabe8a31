/*
 * Hides the auto-renew confirmation sheet on cancel; it must hold the same state instance the
 * sheet reads.
 */
package com.cysaria.dashboard

import androidx.compose.runtime.MutableState

internal class DismissAutoRenewSheetOnCancel(
    private val isVisibleAutoRenewConfirmationSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isVisibleAutoRenewConfirmationSheet.value = false
    }
}
