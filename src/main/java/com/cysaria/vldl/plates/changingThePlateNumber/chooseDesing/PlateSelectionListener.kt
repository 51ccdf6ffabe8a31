/*
 * Wraps a selection callback and passes each clicked plate to it unchanged, without filtering and
 * without keeping any state of its own.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing

import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS

internal class PlateSelectionListener(
    private val onPlateSelected: (PlateInfoDataForPMS) -> Unit,
) : (PlateInfoDataForPMS) -> Unit {
    override fun invoke(clickedPlate: PlateInfoDataForPMS) {
        onPlateSelected(clickedPlate)
    }
}
