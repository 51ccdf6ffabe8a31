/*
 * Shows the card payment screen for recharging another account, passing it the route's "amount"
 * argument, a Hilt view model and the stored controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.services.recharge_another_account.RechargeAnotherAccountViewModel
import com.cysaria.services.recharge_another_account.SalikRechargeAnotherPayCardScreen

class SalikRechargeAnotherPayCardEntry(private val navController: NavHostController) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // The amount stays a string, and a null bundle or missing key gives an empty string rather
        // than null, so any parsing or checking is left to the screen.
        val amountArg = backStackEntry.arguments?.getString("amount") ?: ""
        // The view model type is the one for recharging another account, which keeps this
        // destination's state apart from the own-account recharge flow.
        val model = hiltViewModel<RechargeAnotherAccountViewModel>()
        SalikRechargeAnotherPayCardScreen(
            viewModel = model, navController = navController,
            amount = amountArg
        )
    }
}
