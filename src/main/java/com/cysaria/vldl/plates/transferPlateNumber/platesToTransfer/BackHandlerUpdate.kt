package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.vldl.plates.constants.transferServiceConstants.PlateTransferScreen

/**
 * Leaves the transfer list for the in-progress screen and clears the buy-side active journey data.
 */
internal object BackHandlerUpdate : (PlateNumberToTransferStates) -> PlateNumberToTransferStates {
    override fun invoke(currentState: PlateNumberToTransferStates) =
        currentState.copy(
            plateTransferScreen = PlateTransferScreen.PLATES_IN_PROGRESS,
            buyPlatesActiveJourney = emptyList(),
            isBuyPlatesActiveJourneyAvailable = false,
        )
}
