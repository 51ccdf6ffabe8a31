/*
 * Navigation destination for the forgot-username search: invoking it composes
 * ForgotUsernameSearchScreen with a Hilt-provided view model and the controller captured at
 * construction, which the screen uses to navigate onward.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.forgotUsername.ForgotUsernameSearchScreen
import com.cysaria.forgotUsername.ForgotUsernameViewModel

class ForgotUsernameDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val viewModel = hiltViewModel<ForgotUsernameViewModel>()
        ForgotUsernameSearchScreen(vm = viewModel, navController = navController)
    }
}
