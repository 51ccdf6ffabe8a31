/*
 * Shows the services screen for a navigation destination, pairing a Hilt-provided services view
 * model with the stored navigation controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.services.ServiceScreen
import com.cysaria.services.ServicesViewModel

class ServiceDetailsDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // The same view model instance persists for as long as its store owner is alive.
        val viewModel = hiltViewModel<ServicesViewModel>()
        ServiceScreen(viewModel, navController)
    }
}
