/*
 * Passes the switch's checked state straight to the view model's onSwitchPod.
 */
package com.cysaria.vldl.onboarding.personalinformation

internal class OnSwitchPod(
    private val viewModel: PersonalInformationViewModel
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) = viewModel.onSwitchPod(checked)
}
