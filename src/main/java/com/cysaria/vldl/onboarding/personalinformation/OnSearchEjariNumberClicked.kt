/*
 * No-argument callback that delegates straight to the view model's onSearchEjariNumberClicked.
 */
package com.cysaria.vldl.onboarding.personalinformation

internal class OnSearchEjariNumberClicked(
    private val viewModel: PersonalInformationViewModel
) : () -> Unit {

    override operator fun invoke() = viewModel.onSearchEjariNumberClicked()
}
