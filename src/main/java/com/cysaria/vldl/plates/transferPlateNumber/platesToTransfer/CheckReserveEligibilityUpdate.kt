/*
 * Shows the reserved bottom sheet by writing true into the state's mutable holder and returning
 * the same state object, not a copy.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

internal object CheckReserveEligibilityUpdate : (PlateNumberToTransferStates) -> PlateNumberToTransferStates {
    override fun invoke(currentState: PlateNumberToTransferStates): PlateNumberToTransferStates {
        currentState.isShowReservedBottomSheet.value = true
        return currentState
    }
}
