/*
 * Shows the More screen for its navigation destination, obtaining the screen's view model through
 * Hilt and passing along the controller it navigates with.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.dashboard.more.MoreScreen
import com.cysaria.dashboard.more.MoreScreenViewModel

class MoreDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // The view model is scoped to the current store owner, not to this class instance.
        val viewModel = hiltViewModel<MoreScreenViewModel>()
        MoreScreen(
            viewModel,
            navController
        )
    }
}
