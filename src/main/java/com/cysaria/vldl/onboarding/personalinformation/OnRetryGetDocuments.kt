/*
 * Retry callback: invoking it with category codes passes that same list straight to the view
 * model's getOnBoardingProfileDocuments.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.vldl.onboarding.common.CategoryCode

internal class OnRetryGetDocuments(
    private val viewModel: PersonalInformationViewModel,
) : (List<CategoryCode>) -> Unit {

    override operator fun invoke(categories: List<CategoryCode>) =
        viewModel.getOnBoardingProfileDocuments(categories)
}
