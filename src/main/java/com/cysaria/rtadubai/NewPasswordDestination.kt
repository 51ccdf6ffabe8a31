/*
 * Destination for the create-new-password step. It decodes the same JSON "argument" payload as the
 * OTP step into OtpVerificationArguments. It then renders NewPasswordScreen with a Hilt view model
 * and the NavHostController.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.OtpVerificationArguments
import com.cysaria.forgotPassword.CreateNewPasswordViewModel
import com.cysaria.forgotPassword.NewPasswordScreen

@ExperimentalComposeUiApi
class NewPasswordDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry,
    ) {
        val json = it.arguments?.getString("argument")
        // A missing key gives null. Invalid JSON makes Gson throw instead of returning null.
        val argument = json?.let { data ->
            Gson().fromJson(data, OtpVerificationArguments::class.java)
        }
        // The view model is obtained before the null check, so it is created even when the screen
        // is skipped.
        val viewModel = hiltViewModel<CreateNewPasswordViewModel>()
        // Nothing is shown when no arguments were passed
        NewPasswordScreen(viewModel, navController, argument ?: return)
    }
}
