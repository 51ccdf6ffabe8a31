/*
 * State update for selecting every plate: stores the given ids as the selection, marks all as
 * selected, and enables transfer only when the list is non-empty.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

internal class AllPlatesSelectedUiUpdate(
    private val allPlates: List<Int>
) : (PlateNumberToTransferStates) -> PlateNumberToTransferStates {
    override fun invoke(state: PlateNumberToTransferStates): PlateNumberToTransferStates {
        return state.copy(
            isTransferButtonEnabled = allPlates.isNotEmpty(),
            selectedReservedPlatesIds = allPlates,
            isAllSelected = true
        )
    }
}
