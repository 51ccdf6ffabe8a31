/*
 * A state update that only sets the plate-reserved flag and leaves every other field as it was.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

internal object ActiveReservedJourneysUiUpdate : (PlateNumberToTransferStates) -> PlateNumberToTransferStates {
    override fun invoke(state: PlateNumberToTransferStates): PlateNumberToTransferStates {
        return state.copy(
            isPlateReserved = true
        )
    }
}
