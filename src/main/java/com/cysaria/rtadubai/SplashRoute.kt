/*
 * Shows the splash screen with an onboarding view model passed in by the caller rather than looked
 * up through Hilt. Anything holding that same instance therefore shares its state with the splash
 * screen.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.onboarding.OnBoardingViewModel
import com.cysaria.onboarding.splash.SplashScreen

class SplashRoute(
    private val sharedOnboardingViewModel: OnBoardingViewModel,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        SplashScreen(
            viewModel = sharedOnboardingViewModel,
            navController = navController
        )
    }
}
