/*
 * Renders the visitor identity-verification screen. The optional "argument" string on the
 * back-stack entry is decoded from JSON into EScooterParsingArguments and given to the view with
 * the shared NavHostController and a Hilt-provided view model.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.vldl.electric_scooter_license.guest_mode_views.EScooterIdentityVerificationVisitorView

class EScooterIdentityVerificationVisitorRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val argumentString = it.arguments?.getString("argument")
        // Gson is called only when the key is present; otherwise the result is null and the
        // default below takes over.
        val arguments = if (argumentString != null) {
            Gson().fromJson(argumentString, EScooterParsingArguments::class.java)
        } else {
            null
        }

        EScooterIdentityVerificationVisitorView(
            navController = navController,
            viewModel = hiltViewModel(),
            arguments = arguments ?: EScooterParsingArguments())
    }

}
