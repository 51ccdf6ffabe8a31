package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.vldl.plates.constants.transferServiceConstants.PlateTransferScreen

/**
 * Replaces both plate lists and switches to the plates-to-transfer screen. Null lists are stored
 * as empty.
 */
internal class PlateListsUiUpdate(
    private val filteredOwnedPlates: List<PlatesInfo>?,
    private val filteredReservedPlates: List<PlatesInfo>?
) : (PlateNumberToTransferStates) -> PlateNumberToTransferStates {
    override fun invoke(state: PlateNumberToTransferStates): PlateNumberToTransferStates {
        return state.copy(
            currentScreen = PlateTransferScreen.PLATES_TO_TRANSFER,
            ownedPlates = filteredOwnedPlates.orEmpty(),
            reservedPlates = filteredReservedPlates.orEmpty(),
        )
    }
}
