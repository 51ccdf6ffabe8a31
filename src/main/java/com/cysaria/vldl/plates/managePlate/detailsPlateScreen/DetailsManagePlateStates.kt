/*
 * Immutable state for the plate details screen.
 */
package com.cysaria.vldl.plates.managePlate.detailsPlateScreen

import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.dao.platesFeature.PlatesInfo

/**
 * Defaults mean not loading, no error sheet, a null error and a default-constructed plate.
 */
data class DetailsManagePlateStates(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val plate: PlatesInfo = PlatesInfo()
)
