/*
 * Marks the terms as checked, enables the button and hides the terms error together.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

internal object OnCheckEnableUpdate : (PurchaseState) -> PurchaseState {
    override fun invoke(state: PurchaseState): PurchaseState =
        state.copy(isButtonEnabled = true, isTermsAndConditionsChecked = true, showTermsError = false)
}
