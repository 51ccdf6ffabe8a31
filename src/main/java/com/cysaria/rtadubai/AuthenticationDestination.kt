/*
 * Renders the authentication screen for a navigation entry, pairing it with a Hilt-supplied
 * AuthenticationViewModel and the controller passed in at construction.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.authentication.AuthenticationScreen
import com.cysaria.authentication.AuthenticationViewModel

internal class AuthenticationDestination(
    private val navController: NavHostController
) {
    /**
     * The invoke operator lets callers use an instance like a composable function that takes the
     * back stack entry.
     */
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val model: AuthenticationViewModel = hiltViewModel<AuthenticationViewModel>()
        AuthenticationScreen(viewModel = model, navController = navController)
    }
}
