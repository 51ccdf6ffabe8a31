/*
 * Opens the info sheet by setting the shared isInfoSheetOpen state to true; nothing in this action
 * sets it back to false.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.MutableState

internal class ShowInfoSheetAction(
    private val isInfoSheetOpen: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        isInfoSheetOpen.value = true
    }
}
