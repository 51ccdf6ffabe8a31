/*
 * Returns a copy of the given PlateNumberToTransferStates with isLoading replaced by the flag
 * fixed at construction.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

internal class PlateNumberToTransferSetLoadingUpdate(private val isLoading: Boolean) :
    (PlateNumberToTransferStates) -> PlateNumberToTransferStates {

    override fun invoke(updateUiState: PlateNumberToTransferStates): PlateNumberToTransferStates =
        updateUiState.copy(isLoading = isLoading)
}
