package com.cysaria.vldl.cancel_vehicle_registration.main

import androidx.compose.runtime.State

/**
 * Resumes the existing application, choosing the flow by the journey's service type.
 */
internal class ResumeCancelRegistrationAction(
    private val viewModel: CancelVehicleRegistrationVM,
    private val state: State<CancelVehicleRegistrationState>,
) : () -> Unit {
    override fun invoke() {
        // Any other value, including null, takes the possession resume path.
        if (state.value.cancelJourneyServiceType == "EXPORT_OR_TRANSFER_TO_OTHER_EMIRATE") {
            viewModel.resumeApplicationCancelRegistration()
        } else
            viewModel.resumeApplicationPossessionCancelRegistration()
    }
}
