/*
 * Opens the vehicle selection screen by decoding the "argument" JSON from the back stack entry
 * into VehicleSelectionArguments and passing it, a Hilt ViewModel and the nav controller to
 * VehicleSelectionMainScreen.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.VehicleSelectionArguments
import com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection.VehicleSelectionMainScreen
import com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection.VehicleSelectionViewModel

@Composable
internal fun VehicleSelectionRoute(navController: NavHostController, backStack: NavBackStackEntry) {
    val argument = backStack.arguments?.getString("argument")?.let {
        Gson().fromJson(it, VehicleSelectionArguments::class.java)
    }
    // hiltViewModel scopes this to the current back stack entry, so the same instance survives
    // recomposition until the entry is popped.
    val viewModel = hiltViewModel<VehicleSelectionViewModel>()

    VehicleSelectionMainScreen(viewModel, navController, argument ?: VehicleSelectionArguments())
}
