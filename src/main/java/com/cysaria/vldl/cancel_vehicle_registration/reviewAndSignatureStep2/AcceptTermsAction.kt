/*
 * Calls setCheckBoxValue(true) on the view model, then sets the passed Boolean state to false, in
 * that order.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

import androidx.compose.runtime.MutableState

internal class AcceptTermsAction(
    private val viewModel: ReviewAndSignatureScreenVM,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.setCheckBoxValue(true)
        state.value = false
    }
}
