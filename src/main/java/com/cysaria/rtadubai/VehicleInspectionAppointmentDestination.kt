/*
 * Shows the vehicle inspection appointment screen for one navigation route, passing a
 * Hilt-provided VehicleInspectionViewModel and the navigation controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.cysaria.vldl.vehicleinspection.VehicleInspectionAppointmentScreen
import com.cysaria.vldl.vehicleinspection.VehicleInspectionViewModel

@Composable
internal fun VehicleInspectionAppointmentDestination(it: NavBackStackEntry, navController: NavHostController) {
    // The view model is bound to this back stack entry, so another route using
    // VehicleInspectionViewModel gets its own instance.
    val viewModel: VehicleInspectionViewModel = hiltViewModel()
    VehicleInspectionAppointmentScreen(viewModel, navController)
}
