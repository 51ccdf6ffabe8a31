/*
 * Registers the error-info destination in a navigation graph and lets callers open it by its route
 * string. The graph registration must run inside the host's graph builder before navigateTo is
 * used, because navigating to a route that was never registered fails.
 */
package com.cysaria.vldl.navigation.drivingLearningPermit

import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.learningPermits.main.DrivingLearningPermitsSharedViewModel
import com.cysaria.vldl.learningPermits.main.error.DrivingLearningPermitsErrorInfoScreen

object DrivingLearningPermitsErrorInfoScreenRoute : NavigationCommand {
    override val destination = ROUTE
    private const val ROUTE = "Driving_Learning_Permits_Error_info_screen"

    /**
     * Pushes a new back stack entry for this route each time it is called. No arguments are added
     * to the route.
     */
    fun navigateTo(navController: NavController) {
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addDrivingLearningPermitsErrorInfoScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(destination, arguments) { backStackEntry ->
            val currentNavController = rememberUpdatedState(navController)
            // rememberUpdatedState returns the same State object across recompositions, so this
            // callback is built only once. It still reads whichever controller was passed most
            // recently.
            val onClickBackButton: () -> Unit = remember(currentNavController) {
                {
                    currentNavController.value.navigateUp()
                }
            }

            // Scoped to the parent graph's back stack entry when there is one
            val sharedViewModel: DrivingLearningPermitsSharedViewModel =
                with(NavControllerUtils) { backStackEntry.sharedViewModel(
                    currentNavController.value
                ) }

            DrivingLearningPermitsErrorInfoScreen(onClickBackButton, sharedViewModel)
        }
    }
}
