/*
 * Shows the guest-mode starting screen for the e-scooter licence flow, passing the view the shared
 * NavHostController and a Hilt-provided view model; no arguments are read from the back-stack
 * entry.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.vldl.electric_scooter_license.guest_mode_views.GuestModeInitialViewForEScooterLicense

class GuestModeInitialRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        GuestModeInitialViewForEScooterLicense(
                navController = navController,
                viewModel = hiltViewModel()
        )

    }
}
