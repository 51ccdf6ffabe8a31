/*
 * Sets the boolean state given at construction to true on each call, the opposite of
 * HideBuyerTypeSheetAction.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import androidx.compose.runtime.MutableState

class ShowBuyerTypeSheetAction(
    private val showBuyerTypeBottomSheet: MutableState<Boolean>,
)
    :() -> Unit
{
    override fun invoke() {
        showBuyerTypeBottomSheet.value = true
    }
}
