/*
 * Registers the vehicle registration main-steps destination and hands it a
 * VehicleRegistrationExtra. navigateTo stores the extra through NavControllerUtils under a key
 * specific to this route, then navigates to the plain route string. The composable added by the
 * NavGraphBuilder extension reads that extra back, gets a Hilt view model and shows
 * VehicleRegistrationMainSteps. The extra does not travel as a route argument, so ROUTE has no
 * placeholders.
 */
package com.cysaria.vldl.navigation.vehicleregistration

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.vehicleregistration.registrationsteps.VehicleRegistrationMainSteps
import com.cysaria.vldl.vehicleregistration.registrationsteps.VehicleRegistrationStepsVM

object VehicleRegistrationMainStepsScreenRoute : NavigationCommand {
    private const val ROUTE = "VehicleRegistrationMainStepsScreen"
    /**
     * Built from ROUTE as "VehicleRegistrationMainStepsScreenextra", so it differs from the key of
     * any other route object built the same way.
     */
    private const val ARG_EXTRA = "${ROUTE}extra"
    override val destination: String = ROUTE
    fun navigateTo(navController: NavController, extra: VehicleRegistrationExtra) {
        // This must run before navigate, because the value goes on the entry that is current now,
        // and the destination reads it as its previous entry.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addVehicleRegistrationMainStepsScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination,
            arguments = arguments
        ) {
            // The back lambda reads this state, so it always calls navigateUp on the latest
            // navController passed in on recomposition.
            val currentNavController by rememberUpdatedState(navController)
            val onClickBackButton: () -> Unit = {
                currentNavController.navigateUp()
            }
            // Nothing to show without the extra handed over by navigateTo
            val extra = getArgExtra(navController) ?: return@composable
            val vm: VehicleRegistrationStepsVM = hiltViewModel()
            VehicleRegistrationMainSteps(vm, navController, onClickBackButton, extra)
        }
    }

    private fun getArgExtra(navController: NavController): VehicleRegistrationExtra? {
        // A null result passes the nullable cast, and the screen then shows nothing. A stored
        // value of any other type would throw ClassCastException here.
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA) as VehicleRegistrationExtra?
    }
}
