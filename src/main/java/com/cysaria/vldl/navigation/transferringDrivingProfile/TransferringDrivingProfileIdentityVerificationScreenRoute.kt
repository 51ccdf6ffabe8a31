/*
 * Adds a Compose navigation destination for the identity verification screen, reached by a plain
 * route that carries no arguments. navigateTo pushes that route, and the graph entry builds the
 * screen with the host controller and a back action that navigates up.
 */
package com.cysaria.vldl.navigation.transferringDrivingProfile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.transferringDrivingProfile.guest.TransferringDrivingProfileIdentityVerificationScreen

object TransferringDrivingProfileIdentityVerificationScreenRoute : NavigationCommand {

    private const val ROUTE = "TransferringDrivingProfileIdentityVerificationScreen"

    override val destination: String = ROUTE

    fun navigateTo(navController: NavController) {
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addTransferringDrivingProfileIdentityVerificationScreenToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            // rememberUpdatedState makes the back lambda use the latest controller passed to this
            // destination, not the one captured at first composition.
            val localNavController by rememberUpdatedState(navController)
            TransferringDrivingProfileIdentityVerificationScreen(
                navController = localNavController,
                onClickBackButton = {
                    localNavController.navigateUp()
                },
            )
        }
    }
}
