/*
 * Renders the link-account confirmation screen with a Hilt-supplied LinkSalikViewModel and the
 * navigation controller passed in at construction.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.services.linkaccount.ConfirmationMainScreen
import com.cysaria.services.linkaccount.LinkSalikViewModel

internal class ConfirmationDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // The pending and OTP destinations request this same type, and whether they get one
        // instance depends on the current ViewModelStoreOwner, not on this class.
        val model: LinkSalikViewModel = hiltViewModel<LinkSalikViewModel>()
        ConfirmationMainScreen(viewModel = model, navController = navController)
    }
}
