/*
 * Shows the feedback success screen with the navigation controller and a Hilt-injected
 * GeneralFeedbackViewModel.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.alharees.screens.generalfeedback.GeneralFeedbackViewModel
import com.cysaria.alharees.screens.success.GeneralFeedbackSuccessScreen

@Composable
fun GeneralFeedbackSuccessDestination(
    backStackEntry: NavBackStackEntry, navController: NavHostController
) {
    // Shares state with the main feedback screen's view model only when both resolve from the same
    // view model store owner.
    val generalFeedbackViewModel: GeneralFeedbackViewModel = hiltViewModel()
    GeneralFeedbackSuccessScreen(navController, generalFeedbackViewModel)
}
