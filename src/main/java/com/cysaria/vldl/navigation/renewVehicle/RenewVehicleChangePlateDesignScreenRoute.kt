/*
 * Registers a Compose navigation destination for the plate design change step and passes a
 * RenewVehicleExtra to it through back stack state rather than through route arguments. navigateTo
 * stores the extra and then navigates, and the destination's composable reads it back with
 * getArgExtra under the same key and hands it to ChangePlateScreen.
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
import com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates.ChangePlateScreen

object RenewVehicleChangePlateDesignScreenRoute : NavigationCommand {
    private const val ARG_EXTRA = "extra"
    private const val ROUTE = "renew_vehicle_change_plate_design_screen"
    override val destination = ROUTE

    /**
     * The extra is written before navigate() so that it sits on the caller's entry, which becomes
     * the previous entry that getArgExtra reads; swapping the two calls would leave the new screen
     * without it.
     */
    fun navigateTo(navController: NavController, extra: RenewVehicleExtra) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addRenewVehicleChangePlateDesignScreenToNavGraph(navController: NavHostController) {
        composable(destination, arguments) {
            val currentNavController by rememberUpdatedState(navController)
            // If no extra is found, the composable returns early and shows nothing instead of
            // failing.
            val extra = getArgExtra(currentNavController) ?: return@composable
            val onClickBackButton: () -> Unit = {
                currentNavController.navigateUp()
            }
            ChangePlateScreen(
                navController,
                extra,
                onBackButtonClicked = onClickBackButton,
                onResetErrorBottomSheet = {

                },
            )
        }
    }

    fun getArgExtra(navController: NavController): RenewVehicleExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack<RenewVehicleExtra>(
            navController,
            ARG_EXTRA
        )
    }
}
