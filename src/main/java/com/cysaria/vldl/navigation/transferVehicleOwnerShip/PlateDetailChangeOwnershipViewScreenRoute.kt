/*
 * Registers the plate detail destination of the ownership change and the navigateTo that opens it.
 * The typed extra becomes JSON in the route's path segment, and Navigation parses it back with
 * ExtraNavType when the route matches. The composable passes it to
 * PlateDetailChangeOwnerShipViewScreen together with the host controller.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.cysaria.common.dao.JsonNavType
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip.PlateDetailChangeOwnerShipViewScreen
import com.google.gson.Gson

object PlateDetailChangeOwnershipViewScreenRoute : NavigationCommand {
    private const val ROUTE = "vehicle_ownership_plate_detail"
    private const val EXTRA = "extra"

    /**
     * Navigating to the bare ROUTE does not match; the segment is mandatory.
     */
    override val destination = "$ROUTE/{$EXTRA}"

    /**
     * The extra travels in the route as Uri-encoded JSON.
     */
    private val ExtraNavType = object : JsonNavType<PlateDetailChangeOwnershipViewScreenExtra>(false) {
        // Builds a new Gson per decode and maps JSON keys onto the extra's field names.
        override fun fromJsonParse(value: String): PlateDetailChangeOwnershipViewScreenExtra = Gson().fromJson(value, PlateDetailChangeOwnershipViewScreenExtra::class.java)

        override fun PlateDetailChangeOwnershipViewScreenExtra.getJsonParse(): String = Gson().toJson(this)
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument(EXTRA) { type = ExtraNavType })

    fun navigateTo(navController: NavController, extra: PlateDetailChangeOwnershipViewScreenExtra) {
        // Pushes a fresh entry; calling twice leaves two copies on the stack.
        navController.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")
    }

    internal fun NavGraphBuilder.addPlateDetailChangeOwnershipViewScreenToNavGraph(navController: NavHostController) {
        composable(route = destination, arguments = arguments) { navBackStackEntry ->
            val extra = navBackStackEntry.getExtraArg() ?: return@composable
            PlateDetailChangeOwnerShipViewScreen(extra = extra, navController = navController)
        }
    }

    private fun NavBackStackEntry.getExtraArg(): PlateDetailChangeOwnershipViewScreenExtra? =
        arguments?.let { ExtraNavType.get(it, EXTRA) }
}
