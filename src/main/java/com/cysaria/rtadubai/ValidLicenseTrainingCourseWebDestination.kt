/*
 * Renders the valid-license training course web view for a navigation route. It passes the shared
 * NavHostController and a Hilt-provided ValidLicenseTrainingCourseWebViewModel.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.cysaria.vldl.electric_scooter_license.viewmodels.ValidLicenseTrainingCourseWebViewModel
import com.cysaria.vldl.electric_scooter_license.views.ValidLicenseTrainingCourseWebView

class ValidLicenseTrainingCourseWebDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // The ViewModel is scoped to the current ViewModelStoreOwner, so its state is kept across
        // recompositions while the entry stays on the back stack.
        val validLicenseViewModel = hiltViewModel<ValidLicenseTrainingCourseWebViewModel>();
        ValidLicenseTrainingCourseWebView(navController, validLicenseViewModel)
    }
}
