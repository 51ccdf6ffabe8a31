/*
 * Wires the link-TFN confirmation route to its screen, giving it a Hilt-provided LinkTfnViewModel
 * and the nav controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.profile.trafficfile.ConfirmationLinkTFNScreen
import com.cysaria.profile.trafficfile.LinkTfnViewModel

@Composable
fun ConfirmationLinkTFNDestination(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController
) {
    // hiltViewModel() scopes the instance to this back-stack entry, so other link-TFN destinations
    // get their own instances.
    val viewModel: LinkTfnViewModel = hiltViewModel()
    ConfirmationLinkTFNScreen(viewModel, navController)
}
