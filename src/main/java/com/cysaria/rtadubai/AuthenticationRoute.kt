/*
 * Shows the authentication screen for a back-stack entry, giving it a Hilt-scoped view model, the
 * shared navigation controller and a username taken from the route arguments.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.authentication.AuthenticationScreen
import com.cysaria.authentication.AuthenticationViewModel

class AuthenticationRoute(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // A missing bundle or key gives an empty username, and one pair of surrounding braces is
        // stripped, so "{user1}" becomes "user1".
        AuthenticationScreen(
            viewModel = hiltViewModel<AuthenticationViewModel>(),
            // the username that the forgotten-username list picked (authentication/{login_username})
            username = it.arguments?.getString("login_username").orEmpty().removePrefix("{").removeSuffix("}"),
            navController = navController,
        )
    }
}
