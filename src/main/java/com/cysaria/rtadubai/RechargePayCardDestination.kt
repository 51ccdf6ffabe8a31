/*
 * Renders the card-payment recharge screen for a navigation route, passing it the amount argument
 * and a Hilt top-up view model.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.parking.recharge.RechargePayCardScreen
import com.cysaria.parking.recharge.TopUpParkingAccountViewModel

internal class RechargePayCardDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // The amount stays a string here; an absent bundle or key yields an empty string rather
        // than null.
        val amount=navBackStackEntry.arguments?.getString("amount")?:""
        val vm:TopUpParkingAccountViewModel= hiltViewModel()
        RechargePayCardScreen(vm,navController,amount)
    }
}
