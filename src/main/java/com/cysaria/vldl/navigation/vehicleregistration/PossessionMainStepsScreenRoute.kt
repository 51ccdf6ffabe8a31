/*
 * Registers the possession main steps destination and hands it a VehicleRegistrationExtra.
 * navigateTo saves the extra under ARG_EXTRA before navigating to ROUTE. When the composable runs,
 * it reads the extra back with getArgExtra. Together with a Hilt PossessionStepsVM, the controller
 * and a back callback, it renders PossessionMainSteps.
 */
package com.cysaria.vldl.navigation.vehicleregistration

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.PossessionMainSteps
import com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.PossessionStepsVM

object PossessionMainStepsScreenRoute : NavigationCommand {
    private const val ROUTE = "PossessionMainStepsScreen"
    /**
     * The key becomes "PossessionMainStepsScreenextra", so it stays distinct from the import
     * route's key even though both routes use the same pattern.
     */
    private const val ARG_EXTRA = ROUTE + "extra"

    override val destination: String = ROUTE

    fun navigateTo(navController: NavController, extra: VehicleRegistrationExtra) {
        // The value is stored while the caller's entry is current. Moving this after navigate
        // would attach the value to the new entry instead of its predecessor.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addPossessionMainStepsScreenToNavGraph(navController: NavHostController) {
        composable(destination, arguments) {
            val currentNavController by rememberUpdatedState(navController)
            // The Unit after navigateUp discards its Boolean result so the callback fits a
            // no-result click handler; remember keeps one lambda per controller.
            val onClickBackButton = remember(currentNavController) { { currentNavController.navigateUp(); Unit } }
            // Nothing is shown when the previous screen passed no extra
            val extra = getArgExtra(navController) ?: return@composable
            // Because of the early return above, no PossessionStepsVM is created without an extra;
            // the view model lives as long as this back stack entry.
            val eVM = hiltViewModel<PossessionStepsVM>()
            PossessionMainSteps(
                eVM,
                navController,
                onClickBackButton,
                extra
            )
        }
    }

    /**
     * This must match navigateTo's key; the result is nullable and may be read on every
     * recomposition of the destination.
     */
    internal fun getArgExtra(navController: NavController) =
        NavControllerUtils.getValueFromPreviousBackStack<VehicleRegistrationExtra>(navController, ARG_EXTRA)
}
