/*
 * Wraps a view model and controller into a no-argument action that asks the view model to cancel
 * the journey, handing it a NavigateBackAfterCancel callback built on the same controller.
 */
package com.cysaria.vldl.cancel_vehicle_registration.shippingAgentDetail

import androidx.navigation.NavController

internal class CancelJourneyAndNavigateBack(
    private val viewModel: CancelRegistrationShippingAgentDetailVM,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        viewModel.cancelJourneyForCancelRegistration(NavigateBackAfterCancel(navController))
    }
}
