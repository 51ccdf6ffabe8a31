/*
 * Registers a destination that shows TempViewScreen with a plain string taken from the route's
 * path segment, plus a navigateTo that opens it.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.changeVehicleOwnership.temp_view.TempViewScreen

object TestViewScreenRoute : NavigationCommand {
    private const val ROUTE = "vehicle_ownership_journey_view"
    private const val EXTRA = "extra"

    override val destination = "$ROUTE/{$EXTRA}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument(EXTRA) { type = NavType.StringType })

    /**
     * The extra is placed in the path unencoded, so it must be non-empty and contain no '/' or '?'
     * for the route to match as one segment.
     */
    fun navigateTo(navController: NavController, extra: String) {
        navController.navigate("$ROUTE/$extra")
    }

    internal fun NavGraphBuilder.addTestViewScreenToNavGraph(navController: NavHostController) {
        // A missing argument reaches the screen as an empty string.
        composable(route = destination, arguments = arguments) { navBackStackEntry ->
            TempViewScreen(extra = navBackStackEntry.arguments?.getString(EXTRA).orEmpty(), navController = navController)
        }
    }
}
