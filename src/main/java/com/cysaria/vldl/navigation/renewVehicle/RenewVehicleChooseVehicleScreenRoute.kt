/*
 * Adds the vehicle selection step of the renewal flow to the navigation graph, handing a
 * RenewVehicleExtra from the calling screen to VehicleListScreen. The extra travels in back stack
 * state under ARG_EXTRA: navigateTo stores it before navigating, and getArgExtra reads it once the
 * destination composes.
 */
package com.cysaria.vldl.navigation.renewVehicle

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.renewVehicleLicense.vehicleList.VehicleListScreen

object RenewVehicleChooseVehicleScreenRoute : NavigationCommand {
    private const val ARG_EXTRA = "extra"
    private const val ROUTE = "renew_vehicle_choose_vehicle_screen"
    override val destination = ROUTE

    fun navigateTo(navController: NavController, extra: RenewVehicleExtra) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addRenewVehicleChooseVehicleScreenToNavGraph(navController: NavHostController) {
        composable(destination, arguments) {
            // rememberUpdatedState keeps the back lambda and the screen pointed at the latest
            // controller passed to this builder across recompositions.
            val currentNavController by rememberUpdatedState(navController)
            val extra = getArgExtra(currentNavController) ?: return@composable
            val onClickBackButton: () -> Unit = {
                currentNavController.navigateUp()
            }
            VehicleListScreen(
                currentNavController,
                onClickBackButton = onClickBackButton,
                extra = extra
            )
        }
    }

    /**
     * Returns null when nothing was stored under ARG_EXTRA, for example when this destination is
     * reached without navigateTo; the caller then renders nothing.
     */
    fun getArgExtra(navController: NavController): RenewVehicleExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack<RenewVehicleExtra>(
            navController,
            ARG_EXTRA
        )
    }
}
