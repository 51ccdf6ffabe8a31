package com.cysaria.vldl.plates.purchasePlateNumber.shared

/** State update that sets [PurchaseState.isLoading] to [isLoading]. */
internal class SetLoadingUpdate(private val isLoading: Boolean) : (PurchaseState) -> PurchaseState {
    /**
     * Changes only the loading flag, and the rest of the state is kept.
     */
    override fun invoke(state: PurchaseState): PurchaseState = state.copy(isLoading = isLoading)
}
