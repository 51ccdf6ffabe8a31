/*
 * Shows the locations screen as a navigation destination, giving it a Hilt-provided
 * RTALocationsViewModel and the shared navigation controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.dashboard.more.rtaLocation.RTALocations
import com.cysaria.dashboard.more.rtaLocation.RTALocationsViewModel

internal class RtaLocationsDestination(
    private val navController: NavHostController,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        val viewModel = hiltViewModel<RTALocationsViewModel>()
        // Here the ViewModel comes first, unlike the sibling destinations that pass navController
        // first.
        RTALocations(
            viewModel,
            navController
        )
    }
}
