/*
 * No-argument callback object that calls the view model's resetBottomSheet each time it is
 * invoked.
 */
package com.cysaria.vldl.onboarding.personalinformation

internal class OnResetIsShowErrorBottomSheet(
    private val viewModel: PersonalInformationViewModel,
) : () -> Unit  {
    override operator fun invoke() = viewModel.resetBottomSheet()
}
