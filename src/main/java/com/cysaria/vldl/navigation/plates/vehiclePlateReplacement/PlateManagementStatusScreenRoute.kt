package com.cysaria.vldl.navigation.plates.vehiclePlateReplacement

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.vehiclePlateReplacement.status.PlateManagementStatusScreen

/**
 * object to reroute to PlateManagementStatusScreen composable
 */
object PlateManagementStatusScreenRoute : NavigationCommand {

    private const val ROUTE = "PlateManagementStatusScreenRoute"
    /**
     * The extra is stored under this key on the calling entry's saved state, so the key must match
     * between navigateTo and getExtraArg.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"
    override val destination: String
        get() = ROUTE

    /**
     * Function to navigate to [PlateManagementStatusScreenRoute].
     * @param navController navController of the app.
     * @param extra Extra params to pass for the route.
     */
    fun navigateTo(
        navController: NavController,
        extra: PlateManagementStatusScreenRouteExtra
    ) {
        // The extra goes on the current entry before navigating, because after navigate the caller
        // becomes the previous entry that getExtraArg reads from.
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController,
            key = ARG_EXTRA,
            value = extra
        )
        // Plain route with no arguments; all data travels through the saved state set above.
        navController.navigate(route = destination)
    }

    /**
     * Function to add [PlateManagementStatusScreenRoute] to the Nav Graph
     */
    internal fun NavGraphBuilder.addPlateManagementStatusScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination
        ) {
            val currentNavController by rememberUpdatedState(navController)
            // If no extra is found, for example when the screen is opened without navigateTo,
            // nothing is drawn rather than failing.
            val extra = getExtraArg(currentNavController) ?: return@composable
            // The screen gets the original navController, not the remembered one used for the
            // lookup.
            PlateManagementStatusScreen(
                navController = navController,
                extra = extra
            )
        }
    }

    /**
     * Function to get extra param passed to [PlateManagementStatusScreenRoute].
     * @param navController navController of the app.
     */
    private fun getExtraArg(navController: NavController) = NavControllerUtils.getValueFromPreviousBackStack<PlateManagementStatusScreenRouteExtra>(
        navController = navController,
        key = ARG_EXTRA
    )

}
