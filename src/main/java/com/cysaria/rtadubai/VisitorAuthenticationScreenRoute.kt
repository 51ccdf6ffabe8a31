/*
 * Shows the visitor authentication screen for a navigation destination, passing the view the
 * shared NavHostController and a Hilt-provided view model; the back-stack entry's arguments are
 * not used.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.vldl.electric_scooter_license.guest_mode_views.VisitorAuthenticationScreenView

class VisitorAuthenticationScreenRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        VisitorAuthenticationScreenView(
                navController = navController,
                viewModel = hiltViewModel()
        )

    }
}
