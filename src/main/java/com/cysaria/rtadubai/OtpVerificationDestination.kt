/*
 * Opens OTP verification, passing OtpVerification a nullable isPhoneOtp flag from the route
 * arguments, a Hilt-injected view model and the navigation controller; a present value other than
 * "true", in any letter case, gives false.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.profile.manageprofile.otp.OtpVerification
import com.cysaria.profile.manageprofile.otp.OtpVerificationViewModel

@Composable
fun OtpVerificationDestination(
    backStackEntry: NavBackStackEntry, navController: NavHostController
) {
    // Stays null when the argument is missing
    val isPhoneOtp = backStackEntry.arguments?.getString("isPhoneOtp")?.toBoolean()
    val otpVerificationViewModel: OtpVerificationViewModel = hiltViewModel()
    OtpVerification(otpVerificationViewModel, isPhoneOtp, navController)
}
