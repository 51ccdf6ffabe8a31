/*
 * Registers the manage-vehicle main screen at one fixed route and navigates there by the same
 * string. The graph extension is a member of the object, so callers need the object in scope as
 * receiver, for example through with.
 */
package com.cysaria.vldl.navigation.vehicleReport

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.navigation.vehicle.ManageVehicleMainScreenNavRoute
import com.cysaria.vldl.managevehicle.v2.ManageVehicleMainScreen

object ManageVehicleMainScreenRoute : ManageVehicleMainScreenNavRoute {
    private const val ROUTE = "manage_vehicle_main_screen"
    override val destination: String = ROUTE

    /**
     * The route has no placeholders, so no arguments are added.
     */
    override fun navigateTo(navController: NavController) {
        navController.navigate(route = destination)
    }

    internal fun NavGraphBuilder.addManageVehicleMainScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = destination,
            arguments = arguments
        ) {
            ManageVehicleMainScreen(
                navController = navController
            )
        }
    }
}
