/*
 * When invoked, asks the held CancelVehicleRegistrationVM to check the cancel-registration user
 * journey.
 */
package com.cysaria.vldl.cancel_vehicle_registration.main

internal class CheckUserJourneyCancelRegistrationAction(
    private val viewModel: CancelVehicleRegistrationVM,
) : () -> Unit {
    override fun invoke() {
        viewModel.checkUserJourneyForCancelRegistration()
    }
}
