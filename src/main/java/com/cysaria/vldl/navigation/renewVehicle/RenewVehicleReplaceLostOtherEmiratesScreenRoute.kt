/*
 * Registers the screen for replacing lost plates from other emirates during vehicle renewal and
 * passes it a RenewVehicleExtra through the back stack. navigateTo stores the extra under
 * ARG_EXTRA before navigating, and the registered composable reads it back through getArgExtra.
 * ReplaceLostPlatesOtherEmiratesScreen is shown only for a non-null extra, and its back callback
 * navigates up through the remembered controller.
 */
package com.cysaria.vldl.navigation.renewVehicle

import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates.ReplaceLostPlatesOtherEmiratesScreen

object RenewVehicleReplaceLostOtherEmiratesScreenRoute : NavigationCommand {

    private const val ROUTE = "RenewVehicleReplaceLostOtherEmiratesScreenRoute"

    override val destination: String
        get() = ROUTE

    private const val ARG_EXTRA = "extra"

    fun navigateTo(navController: NavController, extra: RenewVehicleExtra) {
        // The value is stored first, so it is attached to the entry being left, which getArgExtra
        // reads as the previous entry.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addRenewVehicleReplaceLostPlateOtherEmiratesScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination,
            arguments = arguments,
        ) {
            val updatedNavigationController = rememberUpdatedState(navController)
            val extra = getArgExtra(updatedNavigationController.value)
            extra?.let { args ->
                ReplaceLostPlatesOtherEmiratesScreen(
                    navController = navController, onBackButtonClicked = {
                        updatedNavigationController.value.navigateUp()
                    }, renewVehicleExtra = args
                )
            }
        }
    }

    private fun getArgExtra(navController: NavController): RenewVehicleExtra? {
        // A null result passes through the nullable cast and leaves the screen hidden. A stored
        // value of any other type throws ClassCastException.
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController, key = ARG_EXTRA
        ) as RenewVehicleExtra?
    }
}
