/*
 * Selection callback: invoking it hands the chosen OnBoardingDocumentResponse, unchanged, to the
 * view model's onSelectDiplomatOptionDocument.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.vldl.dao.onboarding.OnBoardingDocumentResponse

internal class OnSelectDiplomatOptionDocument(
    private val viewModel: PersonalInformationViewModel
) : (OnBoardingDocumentResponse) -> Unit {

    override operator fun invoke(document: OnBoardingDocumentResponse) =
        viewModel.onSelectDiplomatOptionDocument(document)
}
