/*
 * Shows the root dashboard screen, pairing a Hilt-injected dashboard view model with the
 * navigation controller passed in when the class is constructed.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.dashboard.DashboardScreen
import com.cysaria.dashboard.DashboardViewModel

class DashboardRootDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // The same instance is returned on each recomposition while its store owner lives.
        val viewModel = hiltViewModel<DashboardViewModel>()
        DashboardScreen(
            viewModel,
            navController
        )
    }
}
