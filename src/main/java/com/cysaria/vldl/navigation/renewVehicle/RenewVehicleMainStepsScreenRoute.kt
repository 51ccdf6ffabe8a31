/*
 * Registers the main renewal steps screen as a Compose destination and passes a RenewVehicleExtra
 * to it. navigateTo stores the extra through NavControllerUtils under the key "extra" before
 * navigating. The destination reads it back with getArgExtra and forwards it to
 * RenewVehicleMainStepsScreen.
 */
package com.cysaria.vldl.navigation.renewVehicle

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.renewVehicleLicense.renewsteps.RenewVehicleMainStepsScreen

internal object RenewVehicleMainStepsScreenRoute : NavigationCommand {
    private const val ROUTE = "renew_vehicle_main_steps_screen"
    private const val ARG_EXTRA = "extra"

    override val destination: String = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: RenewVehicleExtra
    ) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addRenewVehicleMainStepsScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = destination,
            arguments = arguments
        ) {
            // rememberUpdatedState keeps the back lambda pointed at the latest navController
            // across recompositions.
            val currentNavController by rememberUpdatedState(navController)
            // No extra means nothing is rendered for this destination.
            val extra = getArgExtra(currentNavController) ?: return@composable
            RenewVehicleMainStepsScreen(
                navController = navController,
                onClickBackButton = { currentNavController.navigateUp() },
                renewVehicleExtra = extra
            )
        }
    }

    fun getArgExtra(navController: NavController): RenewVehicleExtra? {
        // A null result passes through the nullable cast, while a stored value of another type
        // throws ClassCastException.
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            ARG_EXTRA
        ) as RenewVehicleExtra?
    }
}
