/*
 * Sets the boolean state given at construction to false on each call, and Compose readers of that
 * state then recompose.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import androidx.compose.runtime.MutableState

class HideBuyerTypeSheetAction(
    private val showBuyerTypeBottomSheet: MutableState<Boolean>,
)
    :() -> Unit
{

    override fun invoke() {
        showBuyerTypeBottomSheet.value = false
    }
}
