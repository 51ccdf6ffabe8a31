/*
 * Turns loading of the renew-vehicle application into a no-argument callback that hands the view
 * model the NavHostController given at construction.
 */
package com.cysaria.vldl.managevehicle.v2

import androidx.compose.runtime.State
import androidx.navigation.NavHostController

internal class RenewVehicleLoadAction(
    private val state: State<ManageVehicleMainUiState>,
    private val viewModel: ManageVehicleMainViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        val renewVehicleExtra = state.value.renewVehicleExtra
        viewModel.loadRenewVehicleApplication(navController)
    }
}
