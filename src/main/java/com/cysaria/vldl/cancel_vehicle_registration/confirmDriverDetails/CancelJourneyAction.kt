/*
 * Asks the view model to cancel the registration journey, passing a callback that navigates back
 * with the held controller.
 */
package com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails

import androidx.navigation.NavController

private class cancelJourneyAction(
    private val viewModel: ConfirmDriverDetailsVM,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        viewModel.cancelJourneyForCancelRegistration {
            navigateBack(navController)
        }
    }
}
