/*
 * Wraps the view model's onSelectOptionDocument in a function type, passing the selected
 * OnBoardingDocumentResponse through unchanged.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.vldl.dao.onboarding.OnBoardingDocumentResponse

internal class OnSelectOptionDocument(
    private val viewModel: PersonalInformationViewModel
) : (OnBoardingDocumentResponse) -> Unit {

    override operator fun invoke(document: OnBoardingDocumentResponse) =
        viewModel.onSelectOptionDocument(document)
}
