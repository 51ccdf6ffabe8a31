/*
 * Passes a proceed click in the renew-vehicle flow to the view model as a no-argument callback,
 * along with the NavHostController it holds.
 */
package com.cysaria.vldl.managevehicle.v2

import androidx.navigation.NavHostController

internal class RenewVehicleProceedAction(
    private val viewModel: ManageVehicleMainViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        viewModel.renewVehicleProceedClicked(navController)
    }
}
