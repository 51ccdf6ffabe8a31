/*
 * Shows the onboarding destination with a view model passed in by the caller, so the same instance
 * is shared rather than made per entry, plus a flag read from the route arguments.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.cysaria.onboarding.OnBoardingScreen
import com.cysaria.onboarding.OnBoardingViewModel

internal class OnBoardingRoute(
    private val sharedOnboardingViewModel: OnBoardingViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Showcase-only mode flag from the route arguments, false when absent
        val isShowcaseFlow = navBackStackEntry.arguments?.getString("isShowcaseModeOnly")?.toBoolean() ?: false

        // String.toBoolean() ignores case, so "TRUE" gives true, while "yes" or a missing argument
        // gives false and the full flow runs.
        OnBoardingScreen(sharedOnboardingViewModel, navController, isShowcaseFlow)
    }
}
