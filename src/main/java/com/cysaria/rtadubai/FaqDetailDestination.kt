/*
 * Shows the FAQ detail screen for one navigation route, giving it the navigation controller and a
 * Hilt-provided FaqDetailViewModel.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.cysaria.dashboard.more.faq.FaqDetailScreen
import com.cysaria.dashboard.more.faq.FaqDetailViewModel

@Composable
internal fun FaqDetailDestination(it: NavBackStackEntry, navController: NavHostController) {
    // The navigation arguments are not read here, so any detail selection must come from the view
    // model or the screen.
    val viewModel: FaqDetailViewModel = hiltViewModel()
    FaqDetailScreen(navController, viewModel)
}
