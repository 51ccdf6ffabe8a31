/*
 * Destination for the forgot-password route. It pairs a Hilt-provided ForgotPasswordViewModel with
 * the shared NavHostController and renders ForgotPasswordScreen. It reads no route arguments.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.forgotPassword.ForgotPasswordScreen
import com.cysaria.forgotPassword.ForgotPasswordViewModel

@ExperimentalComposeUiApi
class ForgotPasswordDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // The view model is scoped to the current back-stack entry, so its state survives
        // recomposition but not removal of the entry.
        val viewModel = hiltViewModel<ForgotPasswordViewModel>()
        ForgotPasswordScreen(viewModel, navController)
    }
}
