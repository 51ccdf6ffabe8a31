/*
 * Composable navigation destination that obtains a Hilt ManageVehicleViewModel and renders the
 * vehicle management screen.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.parking.addVehicle.manage.ManageVehicleScreen
import com.cysaria.parking.addVehicle.manage.ManageVehicleViewModel

internal class ManageVehicleDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val viewModel = hiltViewModel<ManageVehicleViewModel>()

        // The back-stack entry itself is handed to the screen, so the screen can read from it
        // directly.
        ManageVehicleScreen(viewModel, navController, it)
    }
}
