/*
 * Opens the success sheet by writing true to the flag DismissSuccessSheet clears.
 */
package com.cysaria.dashboard.moredashbord

import androidx.compose.runtime.MutableState

internal class ShowSuccessSheet(
    private val successSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        successSheetVisible.value = true
    }
}
