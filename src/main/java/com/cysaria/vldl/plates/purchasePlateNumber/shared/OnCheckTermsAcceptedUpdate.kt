/*
 * Disables the button and shows the terms error, the reverse of OnCheckFlagUpdate.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

internal object OnCheckTermsAcceptedUpdate : (PurchaseState) -> PurchaseState {
    override fun invoke(state: PurchaseState): PurchaseState =
        state.copy(isButtonEnabled = false, showTermsError = true)
}
