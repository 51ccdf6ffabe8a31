/*
 * Opens the vehicle licence renew/replace flow at the step taken from the route's "step" argument.
 * It passes a Hilt view model and the controller to that screen.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.vldl.vehiclelicense.MainRenewReplaceVehicleLicenseScreen
import com.cysaria.vldl.vehiclelicense.MainRenewVehicleViewModel

class RenewVehicleLicenseDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // A missing argument gives null, and the call below turns it into step 1. "2" parses to 2.
        // Text that is not an integer makes toInt throw.
        val step = backStackEntry.arguments?.getString("step")?.toInt()
        val viewModel: MainRenewVehicleViewModel = hiltViewModel()
        MainRenewReplaceVehicleLicenseScreen(viewModel = viewModel, navController, step ?: 1)
    }
}
