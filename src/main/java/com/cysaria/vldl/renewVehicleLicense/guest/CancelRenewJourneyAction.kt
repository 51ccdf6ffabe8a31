/*
 * Callback that cancels the renew journey through the view model, using the basket reference from
 * the current UI state.
 */
package com.cysaria.vldl.renewVehicleLicense.guest

import androidx.compose.runtime.State
import androidx.navigation.NavController

internal class CancelRenewJourneyAction(
    private val viewModel: RenewVehicleIdentityVerificationVM,
    private val navController: NavController,
    private val uiState: State<RenewVehicleIdentityVerificationState>,
) : () -> Unit {
    override fun invoke() {
        // The state is read at call time, and an empty basket reference is passed when there is no
        // current application.
        viewModel.cancelJourney(
            navController,
            uiState.value.renewVehicleExtra.currentApplication?.basketRefNo.orEmpty(),
        )
    }
}
