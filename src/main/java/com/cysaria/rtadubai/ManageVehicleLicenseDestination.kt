/*
 * Hosts the manage-vehicle-license screen as a navigation destination, giving
 * ManageVehicleLicenseScreen a Hilt view model and the held controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.vldl.managevehicle.ManageVehicleLicenseScreen
import com.cysaria.vldl.managevehicle.ManageVehicleLicenseViewModel

class ManageVehicleLicenseDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // The view model is scoped to the current back stack entry, so recompositions reuse the
        // same instance.
        val viewModel: ManageVehicleLicenseViewModel = hiltViewModel()
        ManageVehicleLicenseScreen(viewModel, navController)
    }
}
