/*
 * Closes the confirmation sheet by writing false to the shared visibility flag that callers hold.
 */
package com.cysaria.dashboard.moredashbord

import androidx.compose.runtime.MutableState

internal class DismissConfirmationSheet(
    private val confirmationSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        confirmationSheetVisible.value = false
    }
}
