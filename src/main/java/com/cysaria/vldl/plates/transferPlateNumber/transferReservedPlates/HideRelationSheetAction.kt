/*
 * Sets a shared MutableState<Boolean> to false, so Compose readers of that state recompose.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates

import androidx.compose.runtime.MutableState

// Closes the relation bottom sheet.
internal class HideRelationSheetAction(
    private val showRelationSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Writing the same value again leaves the state unchanged.
        showRelationSheet.value = false
    }
}
