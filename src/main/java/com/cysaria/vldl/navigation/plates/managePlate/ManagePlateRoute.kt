/*
 * Registers the manage-plates list as the main screen of the manage-plate flow through the
 * ManagePlateMainScreenRoute contract. No arguments are involved. The destination always draws
 * ManagePlateScreen with a Hilt view model scoped to its back stack entry, and callers may pop
 * part of the stack while opening it.
 */
package com.cysaria.vldl.navigation.plates.managePlate

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.plates.ManagePlateMainScreenRoute
import com.cysaria.vldl.plates.managePlate.managePlateScreen.ManagePlateScreen
import com.cysaria.vldl.plates.managePlate.managePlateScreen.ManagePlateViewModel

object ManagePlateRoute : ManagePlateMainScreenRoute {
    private const val ROUTE = "manage_plates"

    override val destination: String = ROUTE

    /**
     * Opens the screen; with popUpToRoute, the back stack is first popped up to that route (with it when inclusive).
     */
    override fun navigateTo(navController: NavController, popUpToRoute: String?, inclusive: Boolean) {
        navController.navigate(ROUTE) {
            // Example: with stack A, B, C and popUpToRoute B, the result is A, B, list. With
            // inclusive true it is A, list. A null route pops nothing. The this qualifier targets
            // the builder's flag rather than the parameter.
            popUpToRoute?.let { popUpTo(it) { this.inclusive = inclusive } }
        }
    }

    internal fun NavGraphBuilder.addManagePlateRouteToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            val viewModel = hiltViewModel<ManagePlateViewModel>()
            ManagePlateScreen(navController = navController, viewModel = viewModel)
        }
    }
}
