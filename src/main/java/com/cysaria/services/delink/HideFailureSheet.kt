/*
 * Hides the failure sheet by setting the visibility state it was given to false.
 */
package com.cysaria.services.delink

import androidx.compose.runtime.MutableState

internal class HideFailureSheet(
    private val failureSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        failureSheetVisible.value = false
    }
}
