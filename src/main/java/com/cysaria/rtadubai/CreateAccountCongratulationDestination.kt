/*
 * Shows the screen congratulating the user on a new account for one navigation route, handing it a
 * Hilt-provided authentication view model and the navigation controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.cysaria.authentication.AuthenticationViewModel
import com.cysaria.createAccount.CreateAccountCongratulationScreen

@Composable
internal fun CreateAccountCongratulationDestination(it: NavBackStackEntry, navController: NavHostController) {
    // Inside a NavHost, hiltViewModel() scopes the instance to this back stack entry, so it lives
    // only as long as the destination does.
    val viewModel: AuthenticationViewModel = hiltViewModel()
    CreateAccountCongratulationScreen(viewModel, navController)
}
