/*
 * State update for a violation: stops loading, stores the message (empty if null) and shows the
 * info bottom sheet rather than the error one.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

internal class ViolationUiUpdate(
    private val errorMessage: String?
) : (PlateNumberToTransferStates) -> PlateNumberToTransferStates {
    override fun invoke(state: PlateNumberToTransferStates): PlateNumberToTransferStates {
        return state.copy(
            isLoading = false,
            violationMessage = errorMessage.orEmpty(),
            isShowInfoBottomSheet = true
        )
    }
}
