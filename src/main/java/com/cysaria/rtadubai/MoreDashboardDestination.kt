/*
 * Shows the secondary dashboard screen for its destination, with a Hilt-obtained view model and
 * the controller held from construction used for navigation.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.dashboard.moredashbord.MoreDashboardScreen
import com.cysaria.dashboard.moredashbord.MoreDashboardViewModel

class MoreDashboardDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Recomposition does not create a new instance while its store owner is alive.
        val viewModel = hiltViewModel<MoreDashboardViewModel>()
        MoreDashboardScreen(
            viewModel,
            navController
        )
    }
}
