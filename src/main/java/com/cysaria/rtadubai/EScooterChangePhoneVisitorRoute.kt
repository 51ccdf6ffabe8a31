/*
 * Renders the visitor change-phone screen. The back-stack entry's optional "argument" JSON string
 * is parsed into EScooterParsingArguments and passed, with the shared NavHostController and a
 * Hilt-provided view model, to the view.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.vldl.electric_scooter_license.guest_mode_views.EScooterChangePhoneVisitorView

class EScooterChangePhoneVisitorRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val argumentString = it.arguments?.getString("argument")
        val arguments = if (argumentString != null) {
            Gson().fromJson(argumentString, EScooterParsingArguments::class.java)
        } else {
            null
        }

        // A missing argument, or a null from Gson, becomes a default EScooterParsingArguments, so
        // the view always gets a non-null value.
        EScooterChangePhoneVisitorView(navController = navController, viewModel = hiltViewModel(),
            arguments = arguments ?: EScooterParsingArguments())
    }
}
