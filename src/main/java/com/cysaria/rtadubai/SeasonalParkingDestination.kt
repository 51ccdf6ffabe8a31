/*
 * Opens the seasonal parking main screen for a navigation entry: an optional JSON string under
 * "argument" is parsed by Gson into SeasonalParkingArguments, and the screen receives that object,
 * a Hilt view model and the controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.SeasonalParkingArguments
import com.cysaria.parking.seasonalParking.main.SeasonalParkingMainScreen
import com.cysaria.parking.seasonalParking.main.SeasonalParkingViewModel

@Suppress("DEPRECATION")
class SeasonalParkingDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val argsJson = backStackEntry.arguments?.getString("argument")
        val args = argsJson?.let {
            Gson().fromJson(it, SeasonalParkingArguments::class.java)
        }

        val viewModel: SeasonalParkingViewModel = hiltViewModel()
        // When the argument is absent or parses to null, a default-constructed
        // SeasonalParkingArguments is passed instead, so the screen always gets a non-null value.
        SeasonalParkingMainScreen(
            viewModel,
            navController,
            args ?: SeasonalParkingArguments()
        )
    }
}
