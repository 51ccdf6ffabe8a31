/*
 * Cancels a pending payment start by clearing both the flag and its payment argument.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

internal object OnCheckFullResetUpdate : (PurchaseState) -> PurchaseState {
    override fun invoke(state: PurchaseState): PurchaseState {
        return state.copy(
            isInitiatePayment = false,
            paymentArgument = null,
        )
    }
}
