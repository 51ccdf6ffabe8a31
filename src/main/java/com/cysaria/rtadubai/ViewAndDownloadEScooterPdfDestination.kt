/*
 * Renders the e-scooter PDF view-and-download screen with the stored NavHostController and a
 * Hilt-created ViewModel.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.vldl.electric_scooter_license.viewmodels.ViewAndDownloadEScooterPdfViewModel
import com.cysaria.vldl.electric_scooter_license.views.ViewAndDownloadEScooterPdf

data class ViewAndDownloadEScooterPdfDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Passes the ViewModel class as a type argument, equivalent to declaring the variable's
        // type as the other destinations do.
        val viewModel = hiltViewModel<ViewAndDownloadEScooterPdfViewModel>()
        ViewAndDownloadEScooterPdf(navController, viewModel)
    }
}
