/*
 * Shows the terms and conditions screen as a navigation destination; an instance is a composable
 * (NavBackStackEntry) -> Unit and reads nothing from the entry, so it takes no route arguments.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.dashboard.more.termsandconditions.TermsAndConditionsScreen
import com.cysaria.dashboard.more.termsandconditions.TermsAndConditionsViewModel

internal class TermsAndConditionsDestination(
    private val navController: NavHostController,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        // Hilt supplies this ViewModel, and the current ViewModelStoreOwner keeps it across
        // recompositions.
        val viewModel = hiltViewModel<TermsAndConditionsViewModel>()
        TermsAndConditionsScreen(
            navController,
            viewModel
        )
    }
}
