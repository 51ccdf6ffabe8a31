/*
 * Renders the seasonal-parking payment-option screen for a navigation route. It decodes the
 * screen's arguments from a JSON string carried in the back-stack entry and hands over a view
 * model supplied by the caller rather than creating one per entry.
 */
package com.cysaria.rtadubai

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.SeasonalParkingPaymentOptionArguments
import com.cysaria.parking.seasonalParking.options.SeasonalParkingPaymentOption
import com.cysaria.parking.seasonalParking.options.SeasonalParkingPaymentOptionViewModel

internal class SeasonalParkingPaymentOptionDestination(private val  sharedViewModel: SeasonalParkingPaymentOptionViewModel, private val  navController: NavHostController) {
    /**
     * This annotation requires API level O, so callers must check the SDK level before invoking
     * this destination.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        val jsonString=navBackStackEntry.arguments?.getString("argument")
        val arg = jsonString?.let {
            Gson().fromJson(it, SeasonalParkingPaymentOptionArguments::class.java)}   // deserializes json into target type
        // A missing or null-parsing argument is replaced by a default arguments object, so the
        // screen always gets a non-null value.
        SeasonalParkingPaymentOption(sharedViewModel,navController = navController, arg?:SeasonalParkingPaymentOptionArguments())
    }
}
