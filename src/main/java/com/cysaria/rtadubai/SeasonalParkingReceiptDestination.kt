/*
 * Renders the seasonal-parking receipt for a navigation route from payment arguments decoded out
 * of the entry's JSON argument. It takes only the nav controller and no view model.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.SeasonalParkingPaymentOptionArguments
import com.cysaria.parking.seasonalParking.success.SeasonalParkingReceiptScreen

internal class SeasonalParkingReceiptDestination(private val  navController: NavHostController) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        val jsonString=navBackStackEntry.arguments?.getString("argument")
        val arg = jsonString?.let {
            Gson().fromJson(it, SeasonalParkingPaymentOptionArguments::class.java)}   // deserializes json into target type
        // If the argument key is absent or Gson yields null, a default-constructed arguments
        // object is passed instead, so the receipt screen always receives a non-null value.
        SeasonalParkingReceiptScreen(navController, arg?:SeasonalParkingPaymentOptionArguments())
    }
}
