package com.cysaria.services.salik.activeTag.manageVehicle.filters

import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes

/**
 * Records the chosen PlateLookUpTypes on the view model, then fires the open request.
 */
internal class SheetTypeSelectedLambda(
    private val viewModel: TollManageVehicleFilterVM,
    private val onOpenRequest: () -> Unit
) : Function1<PlateLookUpTypes, Unit> {
    override fun invoke(sheetType: PlateLookUpTypes) {
        // The type is stored before onOpenRequest runs, so it is already set when opening is
        // requested.
        viewModel.currentSheetType(sheetType)
        onOpenRequest()
    }
}
