/*
 * Two-argument callable that forwards a plate type and the selected plate, in that order, to
 * setSelectedPlate on the view model without checking or changing either one.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing

import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS

private class ChooseDesignPlateSelectedAction(
    private val viewModel: ChooseDesignViewModel,
) : (PlateType, PlateInfoDataForPMS) -> Unit {
    override fun invoke(
        plateType: PlateType,
        selectedPlate: PlateInfoDataForPMS,
    ) {
        viewModel.setSelectedPlate(
            plateType,
            selectedPlate,
        )
    }
}
