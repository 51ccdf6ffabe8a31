/*
 * Runs the cancellation for the current journey and hands the view model a callback that calls
 * navigateBack with the stored NavController.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1

import androidx.navigation.NavController

import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

private class CancelRegistrationAction(
    private val extra: CancelVehicleRegistrationScreenExtra,
    private val viewModel: PlateSelectionForCancellationVM,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // An exact string match picks the possession path; any other service type, including a
        // different casing, takes the regular cancel-registration path.
        if (extra.serviceType == "POSSESSIONS")
            viewModel.cancelJourneyForPossessionCancelRegistration { navigateBack(navController) }
        else
            viewModel.cancelJourneyForCancelRegistration { navigateBack(navController) }
    }
}
