/*
 * Forwards a chosen PlateLookUpTypes value to the view model's currentSheetType, so it can be
 * passed as a (PlateLookUpTypes) -> Unit.
 */
package com.cysaria.services.salik.activeTag.plateDetails

import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes

private class SheetTypeChangeAction(private val viewModel: ActivateTagPlateDetailVM) :
    (PlateLookUpTypes) -> Unit {
    override fun invoke(type: PlateLookUpTypes) {
        viewModel.currentSheetType(type)
    }
}
