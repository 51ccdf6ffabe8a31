/*
 * Returns a handler that asks the view model to cancel the journey, handing it navigateBack on
 * this controller as its callback.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation

import androidx.navigation.NavController

private fun CancelJourneyAction(
    viewModel: OrganizationInformationFormVM,
    navController: NavController,
): () -> Unit = {
    viewModel.cancelJourneyForCancelRegistration {
        navigateBack(navController)
    }
}
