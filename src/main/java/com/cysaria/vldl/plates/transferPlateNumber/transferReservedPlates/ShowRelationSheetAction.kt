/*
 * Sets a shared MutableState<Boolean> to true, the counterpart of HideRelationSheetAction.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates

import androidx.compose.runtime.MutableState

// Opens the relation bottom sheet.
internal class ShowRelationSheetAction(
    private val showRelationSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Compose readers of this state recompose and show the sheet.
        showRelationSheet.value = true
    }
}
