package com.cysaria.vldl.cancel_vehicle_registration.main

import androidx.compose.runtime.State

/**
 * Starts a new application in place of the loaded journey.
 */

internal class StartNewApplicationCancelRegistrationAction(
    private val viewModel: CancelVehicleRegistrationVM,
    private val state: State<CancelVehicleRegistrationState>,
) : () -> Unit {
    override fun invoke() {
        // The basket and application references may be null, so a missing journey sends null.
        viewModel.startNewApplicationCancelRegistration(
            basketRefNo = state.value.loadJourneyForCancelRegistration?.basketRefNo,
            applicationRefNo = state.value.loadJourneyForCancelRegistration?.applicationRefNo,
            serviceType = state.value.cancelJourneyServiceType
        )
    }
}
