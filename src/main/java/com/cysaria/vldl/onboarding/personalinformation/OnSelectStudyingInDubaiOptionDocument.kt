/*
 * Selection callback that hands the picked OnBoardingDocumentResponse, unchanged, to the view
 * model's onSelectStudyingInDubaiOptionDocument.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.vldl.dao.onboarding.OnBoardingDocumentResponse

internal class OnSelectStudyingInDubaiOptionDocument(
    private val viewModel: PersonalInformationViewModel
) : (OnBoardingDocumentResponse) -> Unit {

    override operator fun invoke(document: OnBoardingDocumentResponse) =
        viewModel.onSelectStudyingInDubaiOptionDocument(document)
}
