/*
 * Shows the dashboard customisation screen for a navigation destination, giving it its own Hilt
 * view model and the controller that performs navigation.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.dashboard.customise.CustomiseDashboardScreen
import com.cysaria.dashboard.customise.CustomiseDashboardViewModel

class CustomiseDashboardDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // This view model is scoped to the current LocalViewModelStoreOwner; inside a navigation
        // destination that owner is the back stack entry.
        val viewModel = hiltViewModel<CustomiseDashboardViewModel>()
        CustomiseDashboardScreen(
            viewModel,
            navController
        )
    }
}
