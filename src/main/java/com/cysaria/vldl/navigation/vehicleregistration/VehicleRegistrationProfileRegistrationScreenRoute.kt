/*
 * Registers the profile verification step of vehicle registration under the route
 * "VehicleRegistrationProfileRegistrationScreen" and passes a VehicleRegistrationExtra to it.
 * navigateTo stores the extra under a route-specific key on the current back stack entry, then
 * navigates. The composable registered by the extension reads the extra from the previous entry,
 * gets a ProfileVerificationVM from Hilt and shows ProfileVerificationScreen. Navigating to this
 * route without going through navigateTo leaves no extra, and the screen stays empty.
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
import com.cysaria.vldl.vehicleregistration.profileverification.ProfileVerificationScreen
import com.cysaria.vldl.vehicleregistration.profileverification.ProfileVerificationVM

object VehicleRegistrationProfileRegistrationScreenRoute : NavigationCommand {
    private const val ROUTE = "VehicleRegistrationProfileRegistrationScreen"
    /**
     * Gives "VehicleRegistrationProfileRegistrationScreenextra". The setter and the getter must
     * use this same key.
     */
    private const val ARG_EXTRA = "${ROUTE}extra"
    override val destination: String = ROUTE
    fun navigateTo(navController: NavController, extra: VehicleRegistrationExtra) {
        // The store comes before navigate, so the extra sits on the entry that becomes the
        // previous one once this destination opens.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(destination)
    }
    internal fun NavGraphBuilder.addVehicleRegistrationProfileVerificationScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination,
            arguments = arguments
        ) {
            // Wrapped so that the back handler uses whichever navController the latest
            // recomposition received.
            val currentNavController by rememberUpdatedState(navController)
            val onClickBackButton: () -> Unit = {
                currentNavController.navigateUp()
            }
            // Nothing to show without the extra handed over by navigateTo
            val extra = getArgExtra(navController) ?: return@composable
            val vm: ProfileVerificationVM = hiltViewModel()
            ProfileVerificationScreen(vm, extra, navController, onClickBackButton)
        }
    }

    private fun getArgExtra(navController: NavController): VehicleRegistrationExtra? {
        // If nothing was stored under ARG_EXTRA, this returns null, and the composable returns
        // early. A value that is not a VehicleRegistrationExtra fails the cast.
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA) as VehicleRegistrationExtra?
    }
}
