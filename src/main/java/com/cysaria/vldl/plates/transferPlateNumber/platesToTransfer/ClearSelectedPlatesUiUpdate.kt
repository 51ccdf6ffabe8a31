/*
 * State update that empties the selection: clears the selected ids, drops the select-all flag and
 * disables the transfer button; other fields stay unchanged.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

internal data object ClearSelectedPlatesUiUpdate :
    (PlateNumberToTransferStates) -> PlateNumberToTransferStates {
    override fun invoke(state: PlateNumberToTransferStates): PlateNumberToTransferStates {
        return state.copy(
            isTransferButtonEnabled = false,
            selectedReservedPlatesIds = emptyList(),
            isAllSelected = false,
        )
    }
}
