/*
 * Shows the fines guest-mode screen as a navigation destination; being a composable
 * (NavBackStackEntry) -> Unit, an instance can be handed straight to a graph entry.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.services.fines.guest.FinesGuestModeScreen
import com.cysaria.services.fines.guest.FinesGuestModeScreenVM

internal class FinesGuestModeDestination(
    private val navController: NavHostController,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        // Hilt provides this ViewModel, and the current ViewModelStoreOwner keeps it, so
        // recomposition reuses it.
        val viewModel = hiltViewModel<FinesGuestModeScreenVM>()
        FinesGuestModeScreen(
            navController  = navController,
            viewModel = viewModel
        )
    }
}
