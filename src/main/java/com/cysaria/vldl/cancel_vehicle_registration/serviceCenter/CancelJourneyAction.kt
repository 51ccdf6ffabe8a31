/*
 * Asks the view model to cancel the registration journey and passes it a callback that navigates
 * back.
 */
package com.cysaria.vldl.cancel_vehicle_registration.serviceCenter

import androidx.navigation.NavController

internal class CancelJourneyAction(
    private val viewModel: ServiceCenterCancelRegistrationVM,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // navigateBack runs only if and when the view model invokes this lambda.
        viewModel.cancelJourneyForCancelRegistration {
            navController.navigateBack()
        }
    }
}
