/*
 * Reads four string arguments from the navigation back-stack entry and hands them, with the nav
 * controller, to the success screen shown after a vehicle is added.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.parking.addVehicle.AddNewVehicleSuccessScreen

@Composable
fun AddNewVehicleSuccessDestination(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController
) {
    // A missing bundle or key falls back to an empty string, so the screen never gets null; the
    // screen takes plateNo before tfn.
    val args = backStackEntry.arguments
    val tfn = args?.getString("username") ?: ""
    val plateNo = args?.getString("email") ?: ""
    val plateType = args?.getString("plate_type") ?: ""
    val selectedId = args?.getString("selectedCategoryId") ?: ""
    AddNewVehicleSuccessScreen(plateNo, tfn, plateType, selectedId, navController)
}
