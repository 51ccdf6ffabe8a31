/*
 * Wraps the view model's change-ownership active-journey request as a no-argument callback.
 */
package com.cysaria.services

class ChangeVehicleOwnershipAction(
    private val viewModel: ServicesViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.callChangeVehicleOwnershipActiveJourneyRequest()
    }
}
