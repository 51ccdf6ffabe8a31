/*
 * Ties the toll prerequisite screen to one route string, which is used both to register it in the
 * navigation graph and to navigate to it. It also hands out an ActiveTagSharedViewModel, scoped to
 * this route's back stack entry when that entry exists, so screens reached from here can share one
 * instance.
 */
package com.cysaria.services.navigation.tag_activation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.navigation.servicesRoutes.TollPrerequisiteNavRoute
import com.cysaria.services.salik.activeTag.ActiveTagSharedViewModel
import com.cysaria.services.salik.activeTag.prerequisites.TollPrerequisiteScreen

object TollPrerequisiteScreenRoute : TollPrerequisiteNavRoute {
    private const val ROUTE = "toll_prerequisite_screen"

    override val destination: String = ROUTE

    override fun navigateTo(navController: NavController) {
        navController.navigate(ROUTE)
    }

    /**
     * As an extension on NavGraphBuilder, this can only be called inside a NavHost builder block,
     * and the controller is passed straight to the screen.
     */
    internal fun NavGraphBuilder.addTollPrerequisiteScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination,
            arguments = arguments
        ) {

            TollPrerequisiteScreen(navController)
        }
    }

    /**
     * Returns the view model scoped to this route's back stack entry if it is on the
     * back stack, otherwise the one scoped to the current ViewModelStoreOwner.
     */
    @Composable
    internal fun NavController.activeTagSharedViewModel(): ActiveTagSharedViewModel {
        // Keyed on the controller, so the lookup runs once per controller and not on every
        // recomposition. getBackStackEntry throws when the route is not on the back stack, and
        // that failure becomes null here.
        val backStackEntry = remember(this) {
            try {
                getBackStackEntry(TollPrerequisiteScreenRoute.destination)
            } catch (_: Exception) {
                null
            }
        }
        val viewModel = backStackEntry?.let {
            hiltViewModel<ActiveTagSharedViewModel>(it)
        } ?: run {
            val owner = LocalViewModelStoreOwner.current
                ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            hiltViewModel<ActiveTagSharedViewModel>(owner)
        }
        return viewModel
    }
}
