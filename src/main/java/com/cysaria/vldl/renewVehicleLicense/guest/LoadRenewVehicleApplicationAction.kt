/*
 * Callback that asks the view model to load the renew vehicle application, passing the renew extra
 * taken from the UI state.
 */
package com.cysaria.vldl.renewVehicleLicense.guest

import androidx.compose.runtime.State
import androidx.navigation.NavController

internal class LoadRenewVehicleApplicationAction(
    private val viewModel: RenewVehicleIdentityVerificationVM,
    private val navController: NavController,
    private val uiState: State<RenewVehicleIdentityVerificationState>,
) : () -> Unit {
    override fun invoke() {
        // The state is read on each invocation, so the latest extra is used, not the one present
        // at construction.
        viewModel.loadRenewVehicleApplication(
            navController,
            uiState.value.renewVehicleExtra,
        )
    }
}
