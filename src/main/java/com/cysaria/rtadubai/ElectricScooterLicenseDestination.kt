/*
 * Composes the electric scooter license main view for a navigation entry, passing it the held
 * NavHostController and a ViewAndDownloadEScooterPdfViewModel obtained through Hilt.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.vldl.electric_scooter_license.viewmodels.ViewAndDownloadEScooterPdfViewModel
import com.cysaria.vldl.electric_scooter_license.views.ElectricScooterLicenseMain

internal class ElectricScooterLicenseDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // hiltViewModel ties this view model to the current back stack entry, so recompositions
        // get the same instance.
        val viewModel = hiltViewModel<ViewAndDownloadEScooterPdfViewModel>()
        ElectricScooterLicenseMain(navController, viewModel)
    }

}
