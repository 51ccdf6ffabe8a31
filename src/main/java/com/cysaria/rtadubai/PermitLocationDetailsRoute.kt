/*
 * Turns the JSON "argument" string of the back-stack entry into PermitLocationDetailsArguments and
 * shows ApplicantLocationDetailsScreen with a Hilt-provided view model and the shared
 * navController.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.PermitLocationDetailsArguments
import com.cysaria.parking.seasonalParking.locationDetails.ApplicantLocationDetailsScreen
import com.cysaria.parking.seasonalParking.locationDetails.ApplicantLocationDetailsViewModel

internal class PermitLocationDetailsRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Defaults are applied here rather than at the call, so navigationData is non-null; for
        // example an entry opened without an "argument" key gets an empty
        // PermitLocationDetailsArguments().
        val navigationData =
            backStackEntry.arguments?.getString("argument")?.let {
                Gson().fromJson(it, PermitLocationDetailsArguments::class.java)
            } ?: PermitLocationDetailsArguments()
        // A new Gson instance is built on each recomposition that reaches this code; decoding is
        // repeated every time.
        ApplicantLocationDetailsScreen(
            viewModel = hiltViewModel<ApplicantLocationDetailsViewModel>(),
            navController,
            arguments = navigationData
        )

    }
}
