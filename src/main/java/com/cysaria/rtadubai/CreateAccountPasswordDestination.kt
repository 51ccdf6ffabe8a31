/*
 * Registers the create-account password step as a navigation destination. Calling the instance
 * from a route renders the screen with the shared NavHostController and a CreateAccountViewModel
 * from Hilt.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.cysaria.createAccount.CreateAccountPasswordScreen
import com.cysaria.createAccount.CreateAccountViewModel

class CreateAccountPasswordDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // The screen receives the controller itself, so it handles its own moves to the next
        // screen.
        CreateAccountPasswordScreen(
            viewModel = hiltViewModel<CreateAccountViewModel>(),
            navController = navController
        )
    }
}
