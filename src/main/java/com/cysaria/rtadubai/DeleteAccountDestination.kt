/*
 * Shows the delete-account screen as a navigation destination: the class is a composable
 * (NavBackStackEntry) -> Unit, so an instance serves directly as a graph entry's content.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.dashboard.more.deleteaccount.DeleteAccountScreen
import com.cysaria.dashboard.more.deleteaccount.DeleteAccountViewModel

internal class DeleteAccountDestination(
    private val navController: NavHostController,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        // Hilt provides this ViewModel, and the current ViewModelStoreOwner keeps it across
        // recompositions.
        val viewModel = hiltViewModel<DeleteAccountViewModel>()
        DeleteAccountScreen(
            navController,
            viewModel
        )
    }
}
