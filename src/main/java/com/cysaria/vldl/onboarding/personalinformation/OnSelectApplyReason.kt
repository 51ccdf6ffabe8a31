/*
 * Function object taking a CategoryCode; invoking it forwards the chosen reason to the view
 * model's onSelectApplyReason.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.vldl.onboarding.common.CategoryCode

internal class OnSelectApplyReason(
    private val viewModel: PersonalInformationViewModel
) : (CategoryCode) -> Unit {

    override operator fun invoke(reason: CategoryCode) =
        viewModel.onSelectApplyReason(reason)
}
