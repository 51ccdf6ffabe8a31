/*
 * Renders the initial e-scooter licence view for a navigation entry, passing it the stored
 * NavHostController and a Hilt-supplied ViewModel.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.vldl.electric_scooter_license.viewmodels.EScooterLicenseInitialViewModel
import com.cysaria.vldl.electric_scooter_license.views.EScooterLicenseInitialView

data class EScooterLicenseInitialDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val viewModel: EScooterLicenseInitialViewModel = hiltViewModel()
        // The view takes the controller first and the ViewModel second, the reverse of
        // CreateAccountDetailsScreen's order.
        EScooterLicenseInitialView(navController, viewModel)
    }
}
