/*
 * Builds the recharge summary destination from the route's "method" argument, a Hilt view model
 * and the stored controller, then hands all three to the screen.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.services.recharge.RechargeSalikViewModel
import com.cysaria.services.recharge.RechargeSummaryScreen

class RechargeSummaryEntry(private val navController: NavHostController) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // A null argument bundle and a missing "method" key both fall back to an empty string, so
        // the screen always gets a non-null method.
        val methodArg = backStackEntry.arguments?.getString("method") ?: ""
        val model = hiltViewModel<RechargeSalikViewModel>()
        RechargeSummaryScreen(viewModel = model, rechargeMethod = methodArg, navController = navController)
    }
}
