/*
 * Opens the Salik e-payment screen at the URL from the route arguments, using a
 * RechargeSalikViewModel that Hilt provides.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.cysaria.services.recharge.RechargeSalikViewModel
import com.cysaria.services.recharge.SalikEPayScreen

internal class SalikEPayRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Retrieve the payment page URL from the arguments
        val webUrl = navBackStackEntry.arguments?.getString("url") ?: ""
        // If "url" was absent, the screen is handed an empty string, since the argument is
        // defaulted above.
        val viewModel: RechargeSalikViewModel = hiltViewModel()
        SalikEPayScreen(viewModel, navController, webUrl)
    }
}
