/*
 * Wraps navigation to the change-plate screen as a function object that forwards the captured
 * controller and extra to the view model.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.confirmPlates

import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra

@Suppress("FunctionName")
internal class NavigateToChangePlateAction(
    private val viewModel: ConfirmPlateVM,
    private val navController: NavController,
    private val renewVehicleExtra: RenewVehicleExtra,
) : () -> Unit {
    override fun invoke() {
        // Both trailing flags are always passed by position as true.
        viewModel.navigateToChangePlateScreen(
            navController = navController,
            renewVehicleExtra,
            true,
            true
        )
    }
}
