/*
 * Holds one plate choice section: its kind, heading, options, and current pick, where null means
 * none is picked.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing

import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS

data class PlateSectionData(
    val type: PlateType,
    val title: String,
    val plateList: List<PlateInfoDataForPMS>,
    val selectedPlate: PlateInfoDataForPMS?
)
