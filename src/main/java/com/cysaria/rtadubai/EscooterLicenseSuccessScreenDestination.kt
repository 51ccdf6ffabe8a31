/*
 * Renders the e-scooter licence success view for a navigation entry, handing it the stored
 * NavHostController together with a ViewModel supplied by Hilt.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.vldl.electric_scooter_license.viewmodels.EscooterLicenseSuccessScreenViewModel
import com.cysaria.vldl.electric_scooter_license.views.EscooterLicenseSuccessScreenView

data class EscooterLicenseSuccessScreenDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Hilt injects this ViewModel's dependencies; repeated recompositions under the same owner
        // receive the same instance.
        val viewModel: EscooterLicenseSuccessScreenViewModel = hiltViewModel()
        EscooterLicenseSuccessScreenView(navController, viewModel)
    }

}
