/*
 * Shows the onboarding personalise screen as a navigation destination, wiring in a Hilt-provided
 * view model and the controller held since construction.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.onboarding.OnBoardingViewModel
import com.cysaria.onboarding.PersonaliseScreen

class PersonaliseScreenEntry(private val navController: NavHostController) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // When hosted in a NavHost, hiltViewModel scopes this view model to the current back stack
        // entry, so recompositions reuse the same instance until that entry leaves the stack.
        val viewModel: OnBoardingViewModel = hiltViewModel()

        PersonaliseScreen(
            viewModel = viewModel,
            navController = navController
        )
    }
}
