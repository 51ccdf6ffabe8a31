/*
 * Shows the vehicle customisation screen for one navigation route, handing it a Hilt-provided view
 * model and the navigation controller so the screen can navigate on its own.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.cysaria.parking.addVehicle.manage.CustomiseVehicleScreen
import com.cysaria.parking.addVehicle.manage.CustomiseVehicleViewModel

/**
 * The opt-in allows APIs marked ExperimentalMaterialApi to be called inside this function.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
internal fun CustomiseVehicleDestination(entry: NavBackStackEntry, navHostController: NavHostController) {
    // The view model comes from the current back stack entry, so leaving this route clears it.
    val viewModel: CustomiseVehicleViewModel = hiltViewModel()
    CustomiseVehicleScreen(viewModel, navHostController)
}
