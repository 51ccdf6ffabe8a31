/*
 * Registers the argument-free destination that shows VehicleListForTransferOwnerShipView, and a
 * navigateTo that opens it by the bare route.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.changeVehicleOwnership.main.VehicleListForTransferOwnerShipView

object TransferVehicleOwnerShipMainScreenRoute : NavigationCommand {
    private const val ROUTE = "transfer_vehicle_ownership_main"

    /**
     * The route has no placeholders, so the fixed ROUTE string both names and reaches it.
     */
    override val destination: String = ROUTE

    fun navigateTo(navController: NavController) {
        // Each call pushes another copy of this list screen.
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addTransferVehicleOwnerShipMainScreenToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            VehicleListForTransferOwnerShipView(navController = navController)
        }
    }
}
