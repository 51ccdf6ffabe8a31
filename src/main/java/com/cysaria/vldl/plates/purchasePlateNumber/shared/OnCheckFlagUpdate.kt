/*
 * Enables the button and hides the terms error without changing the checked flag.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

internal object OnCheckFlagUpdate : (PurchaseState) -> PurchaseState {
    override fun invoke(state: PurchaseState): PurchaseState =
        state.copy(isButtonEnabled = true, showTermsError = false)
}
