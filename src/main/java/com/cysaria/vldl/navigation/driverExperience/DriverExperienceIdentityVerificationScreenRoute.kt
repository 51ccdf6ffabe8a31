/*
 * Registers the driver experience identity verification screen, which takes no arguments, so
 * navigateTo only navigates to the fixed route. The destination handles back itself through
 * navigateUp. It also passes the navigation controller to the screen, so any onward navigation
 * from there is driven by the screen.
 */
package com.cysaria.vldl.navigation.driverExperience

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.driverExperience.guest.DriverExperienceIdentityVerificationScreen

object DriverExperienceIdentityVerificationScreenRoute : NavigationCommand {

    private const val ROUTE = "driver_experience_certificate_identity_verification_screen"

    override val destination = ROUTE

    fun navigateTo(navController: NavController) {

        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addDriverExperienceIdentityVerificationScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination,
            arguments = arguments
        ) {
            // Lets the back lambda and the screen use the latest navController passed in across
            // recompositions.
            val currentNavController by rememberUpdatedState(navController)
            val onClickBackButton: () -> Unit = {
                currentNavController.navigateUp()
            }

            DriverExperienceIdentityVerificationScreen(
                navController = currentNavController,
                onClickBackButton = onClickBackButton,
            )

        }
    }

}
