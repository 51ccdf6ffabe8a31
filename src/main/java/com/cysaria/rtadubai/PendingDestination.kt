/*
 * Renders the pending link-account screen with a Hilt-supplied LinkSalikViewModel and the
 * navigation controller passed in at construction.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.services.linkaccount.LinkSalikViewModel
import com.cysaria.services.linkaccount.PendingMainScreen

internal class PendingDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // This is the same view model type as the confirmation and OTP destinations, and Hilt
        // resolves it through the current ViewModelStoreOwner on each composition.
        val model: LinkSalikViewModel = hiltViewModel<LinkSalikViewModel>()
        PendingMainScreen(viewModel = model, navController = navController)
    }
}
