/*
 * Adds the plate number detail screen to the navigation graph and navigates to it with a
 * PlateNumberDetailScreenRouteExtra. navigateTo stores the extra under ARG_EXTRA through
 * NavControllerUtils, then navigates to the route. The graph entry reads the extra back under the
 * same key and shows the screen only when it is found.
 */
package com.cysaria.vldl.navigation.plates.vehiclePlateReplacement

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails.PlateNumberDetailScreen

/**
 * object to reroute to PlateNumberDetailScreen.
 */
object PlateNumberDetailScreenRoute : NavigationCommand {
    private const val ROUTE = "PlateNumberDetailScreenRoute"
    /**
     * Built from ROUTE as "PlateNumberDetailScreenRoute_extra", so it differs from the status
     * route's key.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"
    override val destination: String
        get() = ROUTE

    /**
     * Function to reroute to PlateNumberDetailScreenRoute.
     * @param navController NavController of compose framework.
     * @param extra PlateNumberDetailScreenRouteExtra.
     */
    fun navigateTo(
        navController: NavController,
        extra: PlateNumberDetailScreenRouteExtra
    ) {
        // Stored before navigating, while the current entry is still the one being left;
        // getExtraArg later looks it up on the previous entry.
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController,
            key = ARG_EXTRA,
            value = extra
        )
        navController.navigate(route = destination)
    }

    /**
     * Function to add plate number detail screen composable to nav graph.
     * @receiver NavGraphBuilder
     * @param navController NavHostController
     */
    internal fun NavGraphBuilder.addPlateNumberDetailScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination
        ) {
            val currentNavController by rememberUpdatedState(navController)
            // If no extra is found, the lambda returns early and this destination draws nothing.
            val extra = getExtraArg(currentNavController) ?: return@composable
            PlateNumberDetailScreen(
                navController = navController,
                extra = extra
            )
        }
    }

    private fun getExtraArg(navController: NavController) =
        NavControllerUtils.getValueFromPreviousBackStack<PlateNumberDetailScreenRouteExtra>(
            navController = navController,
            key = ARG_EXTRA
        )

}
