/*
 * Renders the parking-permits main screen for the seasonal switch-plates route, pairing a
 * Hilt-provided switch-plates view model with the nav controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.parking.seasonalParking.parkingPermits.ParkingPermitsMainScreen
import com.cysaria.parking.seasonalParking.parkingPermits.SwitchPlatesMainViewModel

internal class SeasonalParkingSwitchPlatesDestination(private val  navController: NavHostController) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // hiltViewModel scopes this instance to the current back-stack entry by default.
        val vm: SwitchPlatesMainViewModel = hiltViewModel()
        ParkingPermitsMainScreen(vm,navController)
    }
}
