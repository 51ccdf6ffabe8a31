/*
 * Shows the app update screen for one navigation destination, with a Hilt-provided onboarding view
 * model and the navigation controller it uses to change routes.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.onboarding.OnBoardingViewModel
import com.cysaria.onboarding.splash.AppUpdateScreen

/**
 * The invoke operator lets an instance be called like a composable function.
 */
class AppUpdateDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // hiltViewModel returns the same instance for a given store owner, so recomposition keeps
        // its state.
        val viewModel = hiltViewModel<OnBoardingViewModel>()
        AppUpdateScreen(
            viewModel,
            navController
        )
    }
}
