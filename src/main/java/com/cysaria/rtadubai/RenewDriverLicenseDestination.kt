/*
 * Opens the driver licence renew/replace flow at the step named in the route's "step" argument. It
 * gives that screen a Hilt view model and the controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.vldl.drivinglicense.MainRenewDriverViewModel
import com.cysaria.vldl.drivinglicense.MainRenewReplaceDriverLicenseScreen

class RenewDriverLicenseDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // The step arrives as text. "3" becomes 3, and a missing value becomes null, which falls
        // back to 1. Non-numeric text makes toInt throw.
        val step = backStackEntry.arguments?.getString("step")?.toInt()
        val viewModel: MainRenewDriverViewModel = hiltViewModel()
        MainRenewReplaceDriverLicenseScreen(viewModel = viewModel, navController, step ?: 1)
    }
}
