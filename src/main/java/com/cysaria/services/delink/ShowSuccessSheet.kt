/*
 * Shows the success sheet by setting the visibility state it was given to true.
 */
package com.cysaria.services.delink

import androidx.compose.runtime.MutableState

internal class ShowSuccessSheet(
    private val successSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        successSheetVisible.value = true
    }
}
