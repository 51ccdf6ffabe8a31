/*
 * Wires the UAE Pass matching route to its screen, passing a Hilt-provided UaePassViewModel and
 * the nav controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.uaepass.MatchingRtaToUaePassScreen
import com.cysaria.uaepass.UaePassViewModel

@Composable
fun MatchingRtaToUaePassDestination(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController
) {
    // Scoped to this back-stack entry, so this instance is separate from
    // LinkRtaToUaePassDestination's.
    val viewModel: UaePassViewModel = hiltViewModel()
    MatchingRtaToUaePassScreen(viewModel, navController)
}
