/*
 * Shows the suggestion selection screen with a Hilt-provided view model and the held
 * NavHostController. It passes no arguments.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.alharees.screens.options.SuggestionSelectionScreen
import com.cysaria.alharees.screens.options.SuggestionSelectionViewModel

class SuggestionSelectionDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // hiltViewModel gives back the same instance for the current ViewModelStoreOwner on every
        // recomposition.
        val uaePassViewModel: SuggestionSelectionViewModel = hiltViewModel<SuggestionSelectionViewModel>()
        SuggestionSelectionScreen(
            viewModel = uaePassViewModel,
            navController = navController
        )
    }
}
