/*
 * Shows the confirmation sheet by writing true to its visibility state, and Compose recomposes
 * whatever reads that state.
 */
package com.cysaria.services.delink

import androidx.compose.runtime.MutableState

internal class ShowConfirmationSheet(
    private val confirmationSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        confirmationSheetVisible.value = true
    }
}
