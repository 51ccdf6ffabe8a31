package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

/**
 * Clears the reserved journey and its plates after a cancellation (the screen closes its sheet).
 */
internal object CancelReservedJourneyUpdate : (PlateNumberToTransferStates) -> PlateNumberToTransferStates {
    override fun invoke(currentState: PlateNumberToTransferStates) =
        currentState.copy(
            isPlateReserved = false,
            activeReservedPlates = emptyList(),
        )
}
