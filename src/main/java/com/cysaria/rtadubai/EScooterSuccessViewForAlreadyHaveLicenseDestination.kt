/*
 * Shows the success view for users already holding an e-scooter licence, fetching its ViewModel
 * through Hilt and passing the stored NavHostController.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.vldl.electric_scooter_license.viewmodels.EScooterSuccessViewForAlreadyHaveLicenseVM
import com.cysaria.vldl.electric_scooter_license.views.EScooterSuccessViewForAlreadyHaveLicense

/**
 * As a data class, two instances wrapping the same NavHostController compare equal.
 */
data class EScooterSuccessViewForAlreadyHaveLicenseDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val viewModel: EScooterSuccessViewForAlreadyHaveLicenseVM = hiltViewModel()
        EScooterSuccessViewForAlreadyHaveLicense(navController, viewModel)
    }
}
