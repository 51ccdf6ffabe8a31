/*
 * Wires the parking-account top-up route to its screen, passing a Hilt-provided
 * TopUpParkingAccountViewModel and the nav controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.parking.recharge.TopUpParkingAccountScreen
import com.cysaria.parking.recharge.TopUpParkingAccountViewModel

@Composable
fun TopUpParkingAccountDestination(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController
) {
    // hiltViewModel() ties this view model to the current back-stack entry, so it is cleared when
    // the route is popped.
    val viewModel: TopUpParkingAccountViewModel = hiltViewModel()
    TopUpParkingAccountScreen(viewModel, navController)
}
