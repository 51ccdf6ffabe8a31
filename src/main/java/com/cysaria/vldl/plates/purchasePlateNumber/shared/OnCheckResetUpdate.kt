/*
 * Disables the button and hides the terms error, leaving the checked flag untouched.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

internal object OnCheckResetUpdate : (PurchaseState) -> PurchaseState {
    override fun invoke(state: PurchaseState): PurchaseState =
        state.copy(isButtonEnabled = false, showTermsError = false)
}
