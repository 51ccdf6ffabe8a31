/*
 * Moves the screen to the in-progress view with the given buyer and seller plates, ending loading
 * and setting the in-progress flag in a single copy.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.vldl.plates.constants.transferServiceConstants.PlateTransferScreen

internal class ActiveJourneysUpdate(
    private val buyPlates: List<PlatesInfo>,
    private val sellPlates: List<PlatesInfo>,
) : (PlateNumberToTransferStates) -> PlateNumberToTransferStates {

    override fun invoke(currentState: PlateNumberToTransferStates): PlateNumberToTransferStates {
        // Both lists replace the previous ones rather than merging with them.
        return currentState.copy(
            isLoading = false,
            isPlateInProgress = true,
            currentScreen = PlateTransferScreen.PLATES_IN_PROGRESS,
            buyPlates = buyPlates,
            sellPlates = sellPlates,
        )
    }
}
