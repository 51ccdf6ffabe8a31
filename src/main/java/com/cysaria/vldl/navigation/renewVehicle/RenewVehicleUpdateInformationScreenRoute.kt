/*
 * Registers the update information screen under its route and navigates to it without passing any
 * data. The destination wraps navController in rememberUpdatedState, so
 * RenewVehicleUpdateInformationScreen receives the latest controller on recomposition.
 */
package com.cysaria.vldl.navigation.renewVehicle

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.renewVehicleLicense.manageVehicle.RenewVehicleUpdateInformationScreen

object RenewVehicleUpdateInformationScreenRoute : NavigationCommand {
    /**
     * This key differs from the plain "extra" key of the sibling routes, so values stored for
     * those screens are not read here.
     */
    private const val ARG_EXTRA = "RenewVehicleUpdateInformationScreen_extra"
    private const val ROUTE = "RenewVehicleUpdateInformationScreen"
    override val destination: String = ROUTE

    fun navigateTo(navController: NavController) {
        navController.navigate(route = destination)
    }

    internal fun NavGraphBuilder.addRenewVehicleUpdateInformationScreenToNavGraph(navController: NavHostController) {
        composable(route = destination, arguments = arguments) {
            val currentNavController by rememberUpdatedState(newValue = navController)
            RenewVehicleUpdateInformationScreen(navController = currentNavController)
        }
    }

    /**
     * Reads a RenewVehicleUpdateInformationScreenExtra stored under ARG_EXTRA. It returns null
     * when nothing was stored there, and the cast throws if another type was stored.
     */
    private fun getArgExtra(navController: NavController): RenewVehicleUpdateInformationScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController,
            key = ARG_EXTRA
        ) as RenewVehicleUpdateInformationScreenExtra?
    }
}
