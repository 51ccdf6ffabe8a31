/*
 * Composes the other-emirate OTP verification screen for navigation, with a Hilt-provided view
 * model and the controller given at construction.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate.OtherEmirateViewModel
import com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate.OtherEmirateOtpVerificationScreen

class OtherEmirateOtpDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // The view model is resolved from the current back stack entry, so recompositions share
        // one instance until the entry is popped.
        val viewModel = hiltViewModel<OtherEmirateViewModel>()
        OtherEmirateOtpVerificationScreen(viewModel = viewModel, navController = navController)
    }
}
