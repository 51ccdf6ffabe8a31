/*
 * Adds the center selection screen to a navigation graph and hands it a RenewVehicleExtra.
 * navigateTo stores the extra under ARG_EXTRA and then navigates to the route. The destination
 * fetches the extra with getArgExtra before showing RenewVLSelectCenterScreen.
 */
package com.cysaria.vldl.navigation.renewVehicle

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod.selectCenter.RenewVLSelectCenterScreen

object RenewVehicleSelectCenterScreenRoute : NavigationCommand {
    private const val ARG_EXTRA = "extra"
    private const val ROUTE = "selectCenterRenewVLRoute"
    override val destination: String = ROUTE

    fun navigateTo(navController: NavController, extra: RenewVehicleExtra) {
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController,
            key = ARG_EXTRA,
            value = extra
        )

        navController.navigate(route = destination)
    }

    internal fun NavGraphBuilder.addRenewVehicleSelectCenterScreen(navController: NavHostController) {
        composable(route = destination, arguments = arguments) {
            // If no extra is found, nothing is drawn for this route.
            val extra = getArgExtra(navController = navController) ?: return@composable

            RenewVLSelectCenterScreen(navController = navController, renewVehicleExtra = extra)
        }
    }

    internal fun getArgExtra(navController: NavController): RenewVehicleExtra? {
        // Returns null when nothing is stored under the key, and the cast throws
        // ClassCastException if a value of another type was stored.
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController,
            key = ARG_EXTRA
        ) as RenewVehicleExtra?
    }
}
