/*
 * Wires the route for linking to UAE Pass to its screen, passing a Hilt-provided UaePassViewModel
 * and the nav controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.uaepass.LinkRtaToUaePassScreen
import com.cysaria.uaepass.UaePassViewModel

@Composable
fun LinkRtaToUaePassDestination(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController
) {
    // Scoped to this back-stack entry, so MatchingRtaToUaePassDestination gets a separate
    // UaePassViewModel instance.
    val viewModel: UaePassViewModel = hiltViewModel()
    LinkRtaToUaePassScreen(viewModel, navController)
}
