package com.cysaria.vldl.plates.purchasePlateNumber.shared

/** State update that disables the button before a plate request. */
internal object ClearRequestPlateUpdate : (PurchaseState) -> PurchaseState {
    /**
     * Only the button flag changes, and the rest of the state is kept.
     */
    override fun invoke(state: PurchaseState): PurchaseState =
        state.copy(isButtonEnabled = false)
}
