/*
 * This action asks the view model to go to the delivery method screen and passes along the
 * registration extra.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate

import androidx.compose.runtime.State
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra

internal class NavigateToDeliveryAction(
    private val viewModel: ChoosePlateVM,
    private val vehicleRegistrationExtra: VehicleRegistrationExtra,
    private val state: State<ChoosePlateState>,
) : () -> Unit {
    override fun invoke() {
        // The state is read when the action runs, so calls made while loading do nothing and
        // cannot start a second navigation.
        if (!state.value.isLoading) {
            viewModel.navigateToDeliveryMethodScreen(vehicleRegistrationExtra)
        }
    }
}
