package com.cysaria.services

import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import kotlinx.coroutines.CoroutineScope

/**
 * Action to load renew vehicle application details.
 *
 * @property renewVehicleExtra The renew vehicle extra data.
 * @property viewModel The services view model.
 */
internal class LoadRenewVehicleApplication(
    private val renewVehicleExtra: RenewVehicleExtra,
    private val viewModel: ServicesViewModel
) {

    /**
     * Invoke the action.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // With no application reference nothing is loaded, no started state is published and the
        // collector never runs.
        renewVehicleExtra.applicationReference?.let { applicationRefNumber ->
            viewModel._uiState.value = viewModel.uiState.value.build(RenewVehicleLoadingStateBuilder)
            // The started state is set before collecting so the screen reflects the load while the
            // request is in flight.
            viewModel.vldlCommonRepository.loadRenewVLApplication(
                guestLicencingAuth = renewVehicleExtra.guestLicensingAuth,
                appReference = applicationRefNumber
            ).collect(
                collector = RenewVehicleApplicationCollector(viewModel, renewVehicleExtra)
            )
        }
    }
}
