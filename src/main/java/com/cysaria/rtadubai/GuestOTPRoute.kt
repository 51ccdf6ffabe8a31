/*
 * Renders the guest OTP screen. The entry's optional "argument" JSON string is parsed into
 * EScooterParsingArguments and passed to the view with the shared NavHostController and a
 * Hilt-provided view model.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.vldl.electric_scooter_license.guest_mode_views.GuestOTPView

class GuestOTPRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val argumentString = it.arguments?.getString("argument")
        val arguments = if (argumentString != null) {
            Gson().fromJson(argumentString, EScooterParsingArguments::class.java)
        } else {
            null
        }

        // When the argument is absent or parses to null, a default-constructed
        // EScooterParsingArguments is passed, so the view never sees null.
        GuestOTPView(
            navController = navController,
            viewModel = hiltViewModel(),
            arguments = arguments ?: EScooterParsingArguments())
    }
}
