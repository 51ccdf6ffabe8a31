/*
 * A no-argument callback that asks the view model to show the terms and conditions.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.reviewsignature

internal class TermsDialogHandler(
    private val viewModel: ReviewSignatureVM
) : () -> Unit {
    override fun invoke() {
        viewModel.showTermsAndConditions(true)
    }

}
