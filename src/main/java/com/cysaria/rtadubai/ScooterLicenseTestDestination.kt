/*
 * Renders the scooter license test screen for a navigation route. It hands the view the shared
 * NavHostController and a ScooterLicenseTestViewModel from Hilt.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.cysaria.vldl.electric_scooter_license.viewmodels.ScooterLicenseTestViewModel
import com.cysaria.vldl.electric_scooter_license.views.ScooterLicenseTestView

class ScooterLicenseTestDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // The ViewModel comes from the current ViewModelStoreOwner, so test progress held in it
        // outlives recomposition.
        val horizontalPagerView = hiltViewModel<ScooterLicenseTestViewModel>()
        ScooterLicenseTestView(navController, horizontalPagerView)
    }
}
