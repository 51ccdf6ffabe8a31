/*
 * Shows the failure sheet by setting the visibility state it was given to true.
 */
package com.cysaria.services.delink

import androidx.compose.runtime.MutableState

internal class ShowFailureSheet(
    private val failureSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        failureSheetVisible.value = true
    }
}
