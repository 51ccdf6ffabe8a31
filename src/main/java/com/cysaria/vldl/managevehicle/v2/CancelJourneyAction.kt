/*
 * Turns a cancel action into a no-argument callback that hands the view model the
 * NavHostController and the current renew-vehicle extra.
 */
package com.cysaria.vldl.managevehicle.v2

import androidx.compose.runtime.State
import androidx.navigation.NavHostController

internal class CancelJourneyAction(
    private val state: State<ManageVehicleMainUiState>,
    private val viewModel: ManageVehicleMainViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // The extra is read from state.value when the callback runs, so it reflects the UI state
        // at that moment, not at construction.
        val renewVehicleExtra = state.value.renewVehicleExtra
        viewModel.cancelJourney(navController, renewVehicleExtra)
    }
}
