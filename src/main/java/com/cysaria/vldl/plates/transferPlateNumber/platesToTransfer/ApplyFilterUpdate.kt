/*
 * Applies a filter result: it returns to the plates-to-transfer view and puts the filtered list
 * into either the owned or the reserved slot, leaving the other slot unchanged.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.common.dao.platesFeature.FilterArgument
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.vldl.plates.constants.transferServiceConstants.PlateTransferScreen

internal class ApplyFilterUpdate(
    private val filterArgument: FilterArgument,
    private val filteredPlates: List<PlatesInfo>,
) : (PlateNumberToTransferStates) -> PlateNumberToTransferStates {

    override fun invoke(currentState: PlateNumberToTransferStates): PlateNumberToTransferStates {
        // The filter type decides which of the two plate lists receives the filtered result
        val isReserved = filterArgument.filterType == "Reserved"
        // Any type other than exactly Reserved overwrites ownedPlates. The empty-list flag
        // reflects only the filtered list, so zero matches shows it even if the other list still
        // holds plates.
        return currentState.copy(
            currentScreen = PlateTransferScreen.PLATES_TO_TRANSFER,
            ownedPlates = if (!isReserved) filteredPlates else currentState.ownedPlates,
            reservedPlates = if (isReserved) filteredPlates else currentState.reservedPlates,
            showEmptyPlateList = filteredPlates.isEmpty(),
        )
    }
}
