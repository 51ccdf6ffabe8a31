/*
 * Composable navigation destination that renders the OTP verification step of vehicle management
 * with a Hilt view model and the shared navigation controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.parking.addVehicle.manage.otp.ManageVehicleOtpVerifyScreen
import com.cysaria.parking.addVehicle.manage.otp.OtpVerificationMV

internal class ManageVehicleOtpVerifyDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Inside a NavHost, hiltViewModel scopes the view model to this back-stack entry, so it
        // lives while the destination stays on the stack.
        val viewModel = hiltViewModel<OtpVerificationMV>()
        ManageVehicleOtpVerifyScreen(viewModel, navController)
    }
}
