/*
 * Wires the link-TFN failure route to its screen, passing a Hilt-provided LinkTfnViewModel and the
 * nav controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.profile.trafficfile.FailureLinkTFNScreen
import com.cysaria.profile.trafficfile.LinkTfnViewModel

@Composable
fun FailureLinkTFNDestination(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController
) {
    // This instance is scoped to this back-stack entry and does not share state with other
    // destinations' LinkTfnViewModel instances.
    val viewModel: LinkTfnViewModel = hiltViewModel()
    FailureLinkTFNScreen(viewModel, navController)
}
