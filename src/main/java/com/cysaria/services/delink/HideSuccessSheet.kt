/*
 * Hides the success sheet by setting the visibility state it was given to false.
 */
package com.cysaria.services.delink

import androidx.compose.runtime.MutableState

internal class HideSuccessSheet(
    private val successSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        successSheetVisible.value = false
    }
}
