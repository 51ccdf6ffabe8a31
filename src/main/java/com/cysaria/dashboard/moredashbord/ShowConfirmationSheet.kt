/*
 * Opens the confirmation sheet by writing true to the flag DismissConfirmationSheet clears.
 */
package com.cysaria.dashboard.moredashbord

import androidx.compose.runtime.MutableState

internal class ShowConfirmationSheet(
    private val confirmationSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        confirmationSheetVisible.value = true
    }
}
