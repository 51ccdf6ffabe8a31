/*
 * Holds the front and back design lists and an optional preselected plate for each side.
 */
package com.cysaria.vldl.plates.models.changePlate

import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS

/**
 * Both maps key lists of designs by a string, separately for front and back.
 */
data class ProcessMetalPlateData(
    val frontDesigns: List<PlateInfoDataForPMS>,
    val backDesigns: List<PlateInfoDataForPMS>,
    val preselectedFrontPlate: PlateInfoDataForPMS?,
    val preselectedBackPlate: PlateInfoDataForPMS?,
    val allFrontDesignListsByCategory: Map<String, List<PlateInfoDataForPMS>>,
    val allBackDesignListsByCategory: Map<String, List<PlateInfoDataForPMS>>
)
