package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

/**
 * Hides the cancel sheet and clears the reserved plates and buy journey after a cancellation.
 */
internal object CancelReservedJourneyUpdate : (PlateNumberToTransferStates) -> PlateNumberToTransferStates {
    override fun invoke(currentState: PlateNumberToTransferStates) =
        currentState.copy(
            cancelReservedJourneyBottomSheetVisibility = false,
            loadReservedPlates = emptyList(),
            buyPlatesActiveJourney = emptyList(),
        )
}
