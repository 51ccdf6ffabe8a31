/*
 * Turns a JSON route argument back into a SalikBalance and shows the balance summary with it, with
 * a Hilt-provided view model alongside.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.google.gson.Gson
import com.cysaria.navigation.dao.SalikBalance
import com.cysaria.services.viewbalance.ViewBalanceSummary
import com.cysaria.services.viewbalance.ViewBalanceViewModel

internal class ViewBalanceSummaryRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Retrieve the Salik balance JSON from the arguments
        val salikBalance = navBackStackEntry.arguments?.getString("salikBalance")
        // The let block runs only when the argument exists, so a missing one leaves
        // salikBalanceObject null.
        val salikBalanceObject = salikBalance?.let {
            Gson().fromJson(it, SalikBalance::class.java) // Convert JSON to SalikBalance object
        }
        val viewBalanceViewModel: ViewBalanceViewModel = hiltViewModel()
        // A null result, whether from a missing argument or from Gson parsing the JSON literal
        // null, is replaced by a default SalikBalance().
        ViewBalanceSummary(viewBalanceViewModel, navController, salikBalanceObject ?: SalikBalance())
    }
}
