/*
 * Reducer used as a back step; it changes only the current screen and keeps plate lists, flags and
 * loading state as they are.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.vldl.plates.constants.transferServiceConstants.PlateTransferScreen

/**
 * Leaves the transfer list for the in-progress screen.
 */
internal object BackHandlerUpdate : (PlateNumberToTransferStates) -> PlateNumberToTransferStates {
    override fun invoke(currentState: PlateNumberToTransferStates) =
        currentState.copy(
            currentScreen = PlateTransferScreen.PLATES_IN_PROGRESS,
        )
}
