/*
 * State update that hides both the error and info bottom sheets and clears the error entity;
 * loading and the violation message stay untouched.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

internal data object ResetErrorStateUiUpdate :
    (PlateNumberToTransferStates) -> PlateNumberToTransferStates {
    override fun invoke(state: PlateNumberToTransferStates): PlateNumberToTransferStates {
        return state.copy(
            isShowErrorBottomSheet = false,
            errorEntity = null,
            isShowInfoBottomSheet = false
        )
    }
}
