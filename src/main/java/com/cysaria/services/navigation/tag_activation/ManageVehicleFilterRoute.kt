/*
 * Binds the vehicle filter screen to one route string, which the builder extension registers in
 * the graph and navigateTo opens.
 */
package com.cysaria.services.navigation.tag_activation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.services.salik.activeTag.manageVehicle.filters.TollManageVehicleFilterScreen

object ManageVehicleFilterRoute {
    private const val ROUTE = "toll_manage_vehicle_filter_screen"
    val destination = ROUTE

    fun navigateTo(navController: NavController) {
        navController.navigate(destination)
    }

    /**
     * Must run inside the NavHost builder before navigateTo is used, because navigating to a route
     * that is not registered fails.
     */
    internal fun NavGraphBuilder.addTollManageVehicleFilterScreenToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            TollManageVehicleFilterScreen(navController = navController)
        }
    }
}
