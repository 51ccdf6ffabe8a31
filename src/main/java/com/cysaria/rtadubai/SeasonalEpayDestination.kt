/*
 * Renders the seasonal-parking e-pay screen for a navigation route. It rebuilds the payment
 * arguments from a JSON string stored in the back-stack entry and reuses a view model supplied by
 * the caller instead of creating one per entry.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.SeasonalParkingPaymentOptionArguments
import com.cysaria.parking.seasonalParking.options.SeasonalParkingPaymentOptionViewModel
import com.cysaria.parking.seasonalParking.payWebView.SeasonalEpayScreen

internal class SeasonalEpayDestination(private val  sharedViewModel: SeasonalParkingPaymentOptionViewModel,private val  navController: NavHostController) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        val jsonString=navBackStackEntry.arguments?.getString("argument")
        val arg = jsonString?.let {
            Gson().fromJson(it, SeasonalParkingPaymentOptionArguments::class.java)}   // deserializes json into target type
        // When the argument is absent, or parsing returns null, a default-constructed arguments
        // object is passed, so the screen never receives null.
        SeasonalEpayScreen(viewModel = sharedViewModel, navController = navController, arg?:SeasonalParkingPaymentOptionArguments())
    }
}
