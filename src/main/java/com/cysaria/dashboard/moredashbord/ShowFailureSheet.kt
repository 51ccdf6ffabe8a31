/*
 * Opens the failure sheet by writing true to the flag DismissFailureSheet clears.
 */
package com.cysaria.dashboard.moredashbord

import androidx.compose.runtime.MutableState

internal class ShowFailureSheet(
    private val failureSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        failureSheetVisible.value = true
    }
}
