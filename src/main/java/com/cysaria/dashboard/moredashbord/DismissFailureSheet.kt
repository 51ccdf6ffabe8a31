/*
 * Closes the failure sheet by writing false to the shared visibility flag that callers hold.
 */
package com.cysaria.dashboard.moredashbord

import androidx.compose.runtime.MutableState

internal class DismissFailureSheet(
    private val failureSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        failureSheetVisible.value = false
    }
}
