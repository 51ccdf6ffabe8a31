/*
 * Closes the success sheet by writing false to the shared visibility flag that callers hold.
 */
package com.cysaria.dashboard.moredashbord

import androidx.compose.runtime.MutableState

internal class DismissSuccessSheet(
    private val successSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        successSheetVisible.value = false
    }
}
