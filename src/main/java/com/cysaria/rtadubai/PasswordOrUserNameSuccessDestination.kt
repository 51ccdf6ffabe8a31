/*
 * Destination for the password-or-username success screen. It renders
 * PasswordOrUserNameSuccessScreen with only the NavHostController, with no view model or
 * arguments.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.forgotUsername.PasswordOrUserNameSuccessScreen

@ExperimentalComposeUiApi
class PasswordOrUserNameSuccessDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry,
    ) {
        PasswordOrUserNameSuccessScreen(navController)
    }
}
