/*
 * Forwards the caller's Boolean sponsor choice directly to the view model's
 * onSelectDocumentSponsor.
 */
package com.cysaria.vldl.onboarding.personalinformation

internal class OnSelectDocumentSponsor(
    private val viewModel: PersonalInformationViewModel
) : (Boolean) -> Unit {

    override operator fun invoke(isSponsor: Boolean) =
        viewModel.onSelectDocumentSponsor(isSponsor)
}
