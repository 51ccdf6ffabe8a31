/*
 * Flips only the checked flag, whereas OnCheckEnableUpdate also sets the button and error fields.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

/** State update that toggles [PurchaseState.isTermsAndConditionsChecked]. */
internal object ToggleTermsCheckedUpdate : (PurchaseState) -> PurchaseState {
    override fun invoke(state: PurchaseState): PurchaseState =
        state.copy(isTermsAndConditionsChecked = !state.isTermsAndConditionsChecked)
}
