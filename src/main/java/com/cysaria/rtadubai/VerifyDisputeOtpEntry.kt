/*
 * Shows the dispute OTP verification screen as a navigation destination, forwarding the stored
 * controller and reading no route arguments.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.services.salik.otp.VerifyDisputeOtpScreen

class VerifyDisputeOtpEntry(private val navController: NavHostController) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {

        VerifyDisputeOtpScreen(
            navController = navController
        )
    }
}
