/*
 * Shows the OTP mobile number verification screen for a navigation entry, passing it a
 * Hilt-provided OtpVerifyMobileViewModel and the controller; nothing is read from the entry's
 * arguments.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.verifyMobileNumber.OtpVerifyMobileNumber
import com.cysaria.verifyMobileNumber.OtpVerifyMobileViewModel

@Suppress("DEPRECATION")
class OtpVerifyMobileDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val viewModel: OtpVerifyMobileViewModel = hiltViewModel()
        OtpVerifyMobileNumber(viewModel, navController)
    }
}
