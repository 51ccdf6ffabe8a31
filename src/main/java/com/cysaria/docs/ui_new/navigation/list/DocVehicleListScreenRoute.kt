/*
 * Ties the vehicle list screen to a fixed string route. The builder extension registers it, and
 * navigateTo pushes it onto the back stack once registered.
 */
package com.cysaria.docs.ui_new.navigation.list

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.docs.ui_new.vehicle.VehicleDocListScreen
import com.cysaria.navigation.NavigationCommand

object DocVehicleListScreenRoute : NavigationCommand {
    /**
     * Routes are matched by exact string, so this one must not collide with other routes in the
     * graph.
     */
    private const val ROUTE = "doc_vehicle_list_screen"
    override val destination: String = ROUTE

    internal fun NavGraphBuilder.addDocVehicleListScreenToNavGraph(navController: NavHostController) {
            composable(
                destination,
                arguments,
            ) {
                VehicleDocListScreen(navController)
            }
    }

    fun navigateTo(navController: NavController) {
        navController.navigate(destination)
    }
}
