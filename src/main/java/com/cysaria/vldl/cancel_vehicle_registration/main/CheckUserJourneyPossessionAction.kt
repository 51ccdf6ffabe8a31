/*
 * When invoked, asks the held CancelVehicleRegistrationVM to run the possession check of that
 * journey.
 */
package com.cysaria.vldl.cancel_vehicle_registration.main

internal class CheckUserJourneyPossessionAction(
    private val viewModel: CancelVehicleRegistrationVM,
) : () -> Unit {
    override fun invoke() {
        viewModel.checkUserJourneyPossessionForCancelRegistration()
    }
}
