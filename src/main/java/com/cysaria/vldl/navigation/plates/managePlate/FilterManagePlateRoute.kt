/*
 * Registers the manage-plates filter screen. It takes no arguments, so it needs nothing from the
 * calling entry. Its view model comes from Hilt and is scoped to the filter's own back stack
 * entry.
 */
package com.cysaria.vldl.navigation.plates.managePlate

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.managePlate.filter.FilterManagePlateScreen
import com.cysaria.vldl.plates.managePlate.filter.FilterManagePlateViewModel

object FilterManagePlateRoute : NavigationCommand {
    private const val ROUTE = "manage_plate_filter"

    override val destination: String = ROUTE

    /**
     * Opens the screen; it takes no arguments. The chosen filter comes back to the manage-plates screen
     * under the savedStateHandle key "filterArgument".
     */
    fun navigateTo(navController: NavController) {
        // No popUpTo is set, so the filter is pushed on top of its caller and back returns there.
        navController.navigate(ROUTE)
    }

    fun addFilterManagePlateToNavGraph(navGraphBuilder: NavGraphBuilder, navController: NavHostController) {
        navGraphBuilder.composable(route = destination) {
            // The view model is created on every composition of the destination, since there is no
            // argument check to fail first.
            val viewModel = hiltViewModel<FilterManagePlateViewModel>()
            FilterManagePlateScreen(navController = navController, viewModel = viewModel)
        }
    }
}
