/*
 * Forwards each checkbox change, true or false, unchanged to the view model's setCheckBoxValue.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

internal class CheckBoxChangeAction(
    private val viewModel: ReviewAndSignatureScreenVM
) : (Boolean) -> Unit {
    override fun invoke(checkState: Boolean) {
        viewModel.setCheckBoxValue(checkState)
    }
}
