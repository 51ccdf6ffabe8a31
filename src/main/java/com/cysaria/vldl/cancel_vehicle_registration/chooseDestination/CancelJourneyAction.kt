/*
 * Click handler that asks the view model to cancel the journey and hands it a callback that
 * navigates back with the stored NavController.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination

import androidx.navigation.NavController

class CancelJourneyAction(
    private val viewModel: ChooseDestinationForCancelRegistrationVM,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        viewModel.cancelJourneyForCancelRegistration(NavigateBackOnCancel(navController))
    }
}
