/*
 * Defines a lambda that accepts a plate type and plate info, ignores both, and returns nothing.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign

import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing.PlateType

private val PreviewPlateSelected =
    { _: PlateType, _: PlateInfoDataForPMS ->
    }
