package com.cysaria.vldl.plates.purchasePlateNumber.shared

/** State update that clears the error-related fields. */
internal object ResetErrorStateUpdate : (PurchaseState) -> PurchaseState {
    /**
     * Clears all three error fields together so no partial error state remains.
     */
    override fun invoke(state: PurchaseState): PurchaseState = state.copy(
        isShowErrorBottomSheet = false,
        errorEntity = null,
        isShowInfoBottomSheet = false,
    )
}
