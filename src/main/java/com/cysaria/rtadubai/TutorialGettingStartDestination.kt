/*
 * Renders the getting-started tutorial for a navigation route. The view gets the shared
 * NavHostController and a TutorialGettingStartViewModel from Hilt.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.cysaria.vldl.electric_scooter_license.viewmodels.TutorialGettingStartViewModel
import com.cysaria.vldl.electric_scooter_license.views.TutorialGettingStartView

class TutorialGettingStartDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // The ViewModel is looked up inline, and hiltViewModel still returns the same instance on
        // each recomposition.
        TutorialGettingStartView(navController, hiltViewModel<TutorialGettingStartViewModel>())
    }

}
