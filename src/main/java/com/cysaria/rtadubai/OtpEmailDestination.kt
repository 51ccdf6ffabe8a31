/*
 * Shows the OTP screen of the account-creation flow as a navigation destination, passing it a
 * Hilt-provided CreateAccountViewModel and the controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.createAccount.CreateAccountViewModel
import com.cysaria.createAccount.OTPScreen

internal class OtpEmailDestination(private val navController: NavHostController) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(
        backStackEntry: NavBackStackEntry,
    ) {
        // The type comes from the declared variable, so hiltViewModel() needs no type argument
        // here.
        val createAccountViewModel: CreateAccountViewModel = hiltViewModel()
        OTPScreen(
            createAccountViewModel,
            navController,
        )
    }
}
