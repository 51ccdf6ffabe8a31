/*
 * Closes the address sheet: invoking this action sets the shared open-address-sheet flag it was
 * given to false.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.runtime.MutableState

private class CloseAddressSheetAction(private val openAddressSheetState: MutableState<Boolean>): () -> Unit{
    override fun invoke() {
        closeSheet()
    }

    private fun closeSheet() {
        openAddressSheetState.value = false
    }
}
