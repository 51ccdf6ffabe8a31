/*
 * Wires the main traffic-file linking route to its screen, passing a Hilt-provided
 * LinkTfnViewModel and the nav controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.profile.trafficfile.LinkTfnViewModel
import com.cysaria.profile.trafficfile.LinkTrafficFileMainScreen

@Composable
fun LinkTrafficFileMainDestination(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController
) {
    // The view model lives as long as this back-stack entry and is separate from the confirmation
    // and failure destinations' instances.
    val viewModel: LinkTfnViewModel = hiltViewModel()
    LinkTrafficFileMainScreen(viewModel, navController)
}
