/*
 * Passes each terms-and-conditions checkbox change to the view model as a Boolean callback.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.reviewsignature

internal class TermsCheckedHandler(
    private val viewModel: ReviewSignatureVM
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.onTermsAndConditionChecked(value)
    }

}
