/*
 * No-argument callback that delegates straight to the view model's onSearchTitleDeed.
 */
package com.cysaria.vldl.onboarding.personalinformation

internal class OnSearchTitleDeed(
    private val viewModel: PersonalInformationViewModel
) : () -> Unit {

    override operator fun invoke() = viewModel.onSearchTitleDeed()
}
