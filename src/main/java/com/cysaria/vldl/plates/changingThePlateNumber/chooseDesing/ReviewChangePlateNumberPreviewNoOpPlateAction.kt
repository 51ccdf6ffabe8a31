/*
 * Two-argument callable with the same shape as the plate-selection action; it ignores both the
 * type and the plate and returns Unit.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing

import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS

private object ReviewChangePlateNumberPreviewNoOpPlateAction : (PlateType, PlateInfoDataForPMS) -> Unit {
    override fun invoke(
        selectedType: PlateType,
        selectedPlate: PlateInfoDataForPMS,
    ) = Unit
}
