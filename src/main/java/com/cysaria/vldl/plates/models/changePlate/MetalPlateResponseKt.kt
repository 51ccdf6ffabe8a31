/*
 * Builds selectable front and back plate options from metal plate responses and picks the ones
 * that match a selected plate. groupByCategory groups responses by metal code and turns each
 * allowed size into a copy of the original plate. processMetalPlateCategory calls it once, takes
 * the group keyed by the selected plate's logo name, and looks up the preselected sizes in that
 * group.
 */
package com.cysaria.vldl.plates.models.changePlate

import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.utils.constants.plateFeature.PlateLogo
import com.cysaria.common.utils.constants.plateFeature.PlateSize

fun List<MetalPlateResponse>.groupByCategory(originalPlate: PlateInfoDataForPMS):  Map<String, Pair<List<PlateInfoDataForPMS>, List<PlateInfoDataForPMS>>>{
    // Responses with no metalInfo or no code all share one fallback key.
    return this.groupBy { it.metalInfo?.code ?: "" }.mapValues {
        val frontPlates = mutableListOf<PlateInfoDataForPMS>()
        val backPlates = mutableListOf<PlateInfoDataForPMS>()
        val plate = it.value
        plate.forEach{
            // Each allowed detail adds one copy, so a response with two front details and one back
            // detail adds two front options and one back option.
            it.metalInfo?.allowedFrontPlateDetails?.forEach { y ->
                frontPlates.add(originalPlate.copy(plateSize =PlateSize.fromString(y.code?:""), buyingPrice = "${y.cost}",logo = PlateLogo.fromString(it.metalInfo?.code?:"")))
            }
            it.metalInfo?.allowedBackPlateDetails?.forEach { y ->
                backPlates.add(originalPlate.copy(plateSize =PlateSize.fromString(y.code?:""), buyingPrice = "${y.cost}",logo = PlateLogo.fromString(it.metalInfo?.code?:"")))
            }
        }
        frontPlates to backPlates
    }
}


fun processMetalPlateCategory(metalPlateResponse : List<MetalPlateResponse>?,  originalPlate: PlateInfoDataForPMS,selectedPlate: PlateInfoDataForPMS?): ProcessMetalPlateData{

    val objectMarePlates = metalPlateResponse?.groupByCategory(originalPlate) ?: emptyMap()

    // Both lists are empty when selectedPlate or its logo is null, or when no metal code equals
    // the logo name.
    val frontCategoryPlatesList =  objectMarePlates[selectedPlate?.logo?.name]?.first ?: emptyList()
    val backCategoryPlatesList =   objectMarePlates[selectedPlate?.logo?.name]?.second ?: emptyList()

    // Takes the first option whose size matches, or null if none does.
    val defaultFrontPlate = frontCategoryPlatesList.find { it.plateSize == selectedPlate?.frontPlateSize }
    val defaultBackPlate = backCategoryPlatesList.find { it.plateSize == selectedPlate?.backPlateSize }

    val objectFrontPlate =  objectMarePlates.mapValues{
        it.value.first
    }
    val objectBackPlate = objectMarePlates.mapValues{
        it.value.second
    }
    return ProcessMetalPlateData(
        frontDesigns =frontCategoryPlatesList,
        backDesigns = backCategoryPlatesList,
        preselectedFrontPlate = defaultFrontPlate,
        preselectedBackPlate = defaultBackPlate,
        allFrontDesignListsByCategory = objectFrontPlate,
        allBackDesignListsByCategory = objectBackPlate
    )

}
