/*
 * Registers the main steps destination of the vehicle license replacement flow and hands it a
 * ReplaceVehicleExtra without putting the extra in the route string. navigateTo stores the extra
 * under ARG_EXTRA on the entry that is current at that moment, then navigates. The composable
 * reads it back from the previous back stack entry, so the writer and the reader must use the same
 * key.
 */
package com.cysaria.vldl.navigation.replaceVehicleLicense

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.replaceVehicleLicense.ReplaceVehicleLicenseMainStepsScreen

internal object ReplaceVehicleMainStepsScreenRoute : NavigationCommand {
    private const val ROUTE = "replace_vehicle_main_steps_screen"
    override val destination: String
        get() = ROUTE

    /**
     * The value is stored before navigate is called, because after the call the new screen is
     * current and the reader looks one entry back.
     */
    fun navigateTo(navController: NavController, extra: ReplaceVehicleExtra) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addReplaceVehicleMainStepsScreenToNavGraph(
        navController: NavHostController,
    ) {
        // If no extra is found, nothing is composed for this route, and the cast in getArgExtra
        // throws if the stored value is of another type. The back action goes through the value
        // kept by rememberUpdatedState.
        composable(route = destination, arguments = arguments) { _ ->
            val currentNavController by rememberUpdatedState(navController)
            // TODO: Handle error
            getArgExtra(currentNavController)?.let { extra ->
                ReplaceVehicleLicenseMainStepsScreen(
                    navController = navController,
                    onClickBack = { currentNavController.navigateUp() },
                    extra = extra
                )
            }
        }
    }

    private fun getArgExtra(navController: NavController): ReplaceVehicleExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
                as ReplaceVehicleExtra?
    }

    private const val ARG_EXTRA = "extra_replace"
}
