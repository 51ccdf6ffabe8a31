/*
 * Opens the seasonal parking payment plans screen for a navigation entry by parsing the optional
 * "argument" JSON with Gson into SeasonalParkingPaymentPlanArguments and handing it, a Hilt view
 * model and the controller to SeasonalParkingPaymentPlans.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.SeasonalParkingPaymentPlanArguments
import com.cysaria.parking.seasonalParking.paymentPlans.SeasonalParkingPaymentPlans
import com.cysaria.parking.seasonalParking.paymentPlans.SeasonalParkingPaymentPlansViewModel

@Suppress("DEPRECATION")
class SeasonalParkingPaymentPlansDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val argsJson = backStackEntry.arguments?.getString("argument")
        val args = argsJson?.let {
            Gson().fromJson(it, SeasonalParkingPaymentPlanArguments::class.java)
        }
        val viewModel:SeasonalParkingPaymentPlansViewModel = hiltViewModel()
        // A missing argument or a null parse result falls back to a default-constructed
        // SeasonalParkingPaymentPlanArguments, so the screen never receives null.
        SeasonalParkingPaymentPlans(viewModel,navController,args ?: SeasonalParkingPaymentPlanArguments())
    }
}
