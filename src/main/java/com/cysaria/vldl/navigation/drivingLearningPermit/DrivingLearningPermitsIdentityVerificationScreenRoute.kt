/*
 * Registers the identity-verification destination and lets callers open it by route. The screen
 * gets the host controller directly, plus a back callback that navigates up from this screen.
 */
package com.cysaria.vldl.navigation.drivingLearningPermit

import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.learningPermits.guest.DrivingLearningPermitsIdentityVerificationScreen

object DrivingLearningPermitsIdentityVerificationScreenRoute : NavigationCommand {
    override val destination = ROUTE
    private const val ROUTE = "Driving_Learning_Permits_identity_verification_screen"

    fun navigateTo(navController: NavController) {
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addDrivingLearningPermitsIdentityVerificationScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(destination, arguments) {
            val currentNavController = rememberUpdatedState(navController)
            // The key is the stable State wrapper, not the controller itself, so the lambda is not
            // rebuilt when a different controller arrives.
            val onClickBackButton: () -> Unit = remember(currentNavController) {
                {
                    currentNavController.value.navigateUp()
                }
            }
            // The controller is read from the State during composition, so a newly passed
            // controller reaches the screen on the next recomposition.
            DrivingLearningPermitsIdentityVerificationScreen(currentNavController.value ,onClickBackButton)
        }
    }
}
