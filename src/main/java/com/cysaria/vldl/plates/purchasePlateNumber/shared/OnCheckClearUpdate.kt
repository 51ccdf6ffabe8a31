/*
 * Clears only the request-success flag and leaves every other state field unchanged.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

internal object OnCheckClearUpdate : (PurchaseState) -> PurchaseState {
    override fun invoke(state: PurchaseState): PurchaseState =
        state.copy(isRequestSuccess = false)
}
