/*
 * Carries optional pre-selected plate, front and back designs, each defaulting to null so any
 * subset may be given.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign

import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS

data class SelectedPlateItemImp(
    val preSelectedOriginalPlate: PlateInfoDataForPMS? = null,
    val preSelectedOriginalFrontPlate: PlateInfoDataForPMS? = null,
    val preSelectedOriginalBackPlate: PlateInfoDataForPMS? = null,
)
