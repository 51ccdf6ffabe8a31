/*
 * Turns a navigation back-stack entry into the account-creation OTP phone screen, giving it a Hilt
 * view model and the held controller so the screen can navigate onward.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.createAccount.CreateAccountViewModel
import com.cysaria.createAccount.OTPPhoneScreen

class CreateAccountOtpPhoneDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // hiltViewModel returns the instance held by the current ViewModel store owner, so it
        // survives recomposition.
        val viewModel: CreateAccountViewModel = hiltViewModel()
        OTPPhoneScreen(viewModel = viewModel, navController)
    }
}
