/*
 * Shows the account linking screen, giving it a Hilt-provided view model and the navigation
 * controller this destination was built with.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.services.linkaccount.LinkAccountMainScreen
import com.cysaria.services.linkaccount.LinkSalikViewModel

class LinkSalikAccountDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val viewModel = hiltViewModel<LinkSalikViewModel>()
        // The controller comes first here, while the other destinations pass the view model first.
        LinkAccountMainScreen(navController,viewModel)
    }
}
