/*
 * No-argument callback; each invocation simply calls the view model's
 * onSelectTitleDeedPropertyType.
 */
package com.cysaria.vldl.onboarding.personalinformation

internal class OnSelectTitleDeedPropertyType(
    private val viewModel: PersonalInformationViewModel
) : () -> Unit {

    override operator fun invoke() = viewModel.onSelectTitleDeedPropertyType()
}
