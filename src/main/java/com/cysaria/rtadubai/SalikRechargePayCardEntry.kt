/*
 * Shows the card payment screen for a recharge, reading "amount" from the route and sharing the
 * recharge view model type used by the recharge summary destination.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.services.recharge.RechargeSalikViewModel
import com.cysaria.services.recharge.SalikRechargePayCardScreen

class SalikRechargePayCardEntry(private val navController: NavHostController) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // A null bundle or missing "amount" key becomes an empty string, so the screen always
        // receives a non-null amount.
        val amountArg = backStackEntry.arguments?.getString("amount") ?: ""
        val model = hiltViewModel<RechargeSalikViewModel>()
        SalikRechargePayCardScreen(
            viewModel = model, navController = navController,
            amount = amountArg
        )
    }
}
