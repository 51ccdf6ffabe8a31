/*
 * Adapts the dashboard for a navigation graph: calling an instance with a back stack entry renders
 * DashboardScreen with a Hilt-supplied view model and the stored controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.dashboard.DashboardScreen
import com.cysaria.dashboard.DashboardViewModel

class DashboardDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val viewModel = hiltViewModel<DashboardViewModel>()
        DashboardScreen(viewModel = viewModel, navController)
    }
}
