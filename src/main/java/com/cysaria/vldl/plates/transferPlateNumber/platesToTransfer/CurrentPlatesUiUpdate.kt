/*
 * State update for a partial selection: stores a copy of the given ids, so later changes to the
 * caller's list don't reach the state. It clears select-all and enables transfer only if ids
 * remain.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

internal class CurrentPlatesUiUpdate(
    private val currentList: List<Int>
) : (PlateNumberToTransferStates) -> PlateNumberToTransferStates {
    override fun invoke(state: PlateNumberToTransferStates): PlateNumberToTransferStates {
        return state.copy(

            isTransferButtonEnabled = currentList.isNotEmpty(),
            selectedReservedPlatesIds = currentList.toList(),
            isAllSelected = false
        )
    }
}
