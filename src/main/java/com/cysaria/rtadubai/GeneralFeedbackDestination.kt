/*
 * Shows the general feedback screen by pairing a Hilt-injected GeneralFeedbackViewModel with the
 * navigation controller and passing both to GeneralFeedbackMainScreen.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.alharees.screens.generalfeedback.GeneralFeedbackMainScreen
import com.cysaria.alharees.screens.generalfeedback.GeneralFeedbackViewModel

@Composable
fun GeneralFeedbackDestination(
    backStackEntry: NavBackStackEntry, navController: NavHostController
) {
    // Recompositions reuse the instance held by the current view model store owner.
    val generalFeedbackViewModel: GeneralFeedbackViewModel = hiltViewModel()
    GeneralFeedbackMainScreen(generalFeedbackViewModel, navController)
}
