/*
 * Shows the FAQ list screen for one navigation route, giving it the navigation controller and a
 * Hilt-provided FaqViewModel.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.cysaria.dashboard.more.faq.FaqScreen
import com.cysaria.dashboard.more.faq.FaqViewModel

@Composable
internal fun FaqDestination(it: NavBackStackEntry, navController: NavHostController) {
    // Because this instance is scoped to the FAQ back stack entry, it is kept separate from the
    // detail destination's view model.
    val viewModel: FaqViewModel = hiltViewModel()
    FaqScreen(navController, viewModel)
}
