/*
 * Registers the lost-plate replacement screen in a navigation graph and carries a
 * RenewVehicleExtra to it. navigateTo stores the extra under ARG_EXTRA through NavControllerUtils
 * and then navigates to the route. The composable destination reads the extra back with
 * getArgExtra and shows ReplaceLostPlatesScreen, whose callback navigates up.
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
import com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates.ReplaceLostPlatesScreen

object RenewVehicleReplaceLostPlateScreenRoute : NavigationCommand {
    private const val ARG_EXTRA = "extra"
    private const val ROUTE = "renew_vehicle_replace_lost_plate_screen"
    override val destination: String = ROUTE

    fun navigateTo(navController: NavController, extra: RenewVehicleExtra) {
        // The write comes before navigate, while the current back stack entry is still the calling
        // screen. Once the new screen is on top, getArgExtra reads the value from the previous
        // entry.
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController,
            key = ARG_EXTRA,
            value = extra
        )

        navController.navigate(route = destination)
    }

    internal fun NavGraphBuilder.addRenewVehicleReplaceLostPlateScreenToNavGraph(navController: NavHostController) {
        composable(route = destination, arguments = arguments) {
            val currentNavController by rememberUpdatedState(newValue = navController)
            // With no stored extra, the destination returns early and draws nothing.
            val extra = getArgExtra(navController = currentNavController) ?: return@composable

            ReplaceLostPlatesScreen(navController = navController, renewVehicleExtra = extra) {
                currentNavController.navigateUp()
            }
        }
    }

    internal fun getArgExtra(navController: NavController): RenewVehicleExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController,
            key = ARG_EXTRA
        ) as RenewVehicleExtra?
    }
}
