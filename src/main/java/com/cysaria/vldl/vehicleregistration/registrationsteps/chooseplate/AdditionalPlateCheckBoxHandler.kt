/*
 * Passes each toggle of the additional-plate checkbox straight to the view model as a Boolean
 * callback.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate

internal class AdditionalPlateCheckBoxHandler(
    private val viewModel: ChoosePlateVM,
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        viewModel.updateAdditionalPlateCheckBox(isChecked)
    }
}
