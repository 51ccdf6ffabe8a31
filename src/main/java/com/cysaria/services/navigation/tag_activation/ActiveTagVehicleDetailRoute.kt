/*
 * Declares the argument-free Compose destination for ActiveTagVehicleDetailScreen. navigateTo
 * resolves only after the extension has added the same fixed route to the graph.
 */
package com.cysaria.services.navigation.tag_activation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.services.salik.activeTag.vehicleDetail.ActiveTagVehicleDetailScreen

object ActiveTagVehicleDetailRoute {
    private const val ROUTE = "tag_vehicle_detail_screen"
    /**
     * Equals ROUTE exactly because this route takes no arguments.
     */
    val destination = ROUTE

    fun navigateTo(navController: NavController) {
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addActiveTagVehicleDetailRouteToNavGraph(navController: NavHostController) {
        composable(destination) {
            ActiveTagVehicleDetailScreen(navController)
        }
    }

}
