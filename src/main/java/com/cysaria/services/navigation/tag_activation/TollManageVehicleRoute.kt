/*
 * Puts the vehicle management screen behind a fixed route that callers can reach directly or
 * through the TollManageVehicleNavRoute interface. The same destination string registers the
 * screen in the graph and keys the view model helper at the end, so changing it moves both
 * together.
 */
package com.cysaria.services.navigation.tag_activation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.servicesRoutes.TollManageVehicleNavRoute
import com.cysaria.services.salik.activeTag.manageVehicle.ManageVehicleAndFilterSharedViewModel
import com.cysaria.services.salik.activeTag.manageVehicle.TollManageVehicleScreen

object TollManageVehicleRoute : TollManageVehicleNavRoute {
    private const val ROUTE = "toll_manage_vehicle_screen"
    /**
     * Overrides the interface property, so code that holds only a TollManageVehicleNavRoute gets
     * this exact string.
     */
    override val destination = ROUTE

    /**
     * Calls navigate with no options, so repeated calls stack duplicate entries.
     */
    override fun navigateTo(navController: NavController) {
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addTollManageVehicleScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination,
            arguments = arguments
        ) {
            TollManageVehicleScreen(navController = navController)
        }
    }

    // View model shared with the filter screen, scoped to this route's back stack entry when present
    @Composable
    internal fun vehicleAndFilterSharedViewModel(navController: NavController): ManageVehicleAndFilterSharedViewModel =
        with(NavControllerUtils) { navController.viewModelScopedTo(destination) }
}
