/*
 * Builds a nested navigation graph under this object's route that opens on the enter-details
 * screen and also holds the confirmation screen. Each child route object adds its own destination
 * through an extension on NavGraphBuilder and receives the same NavHostController.
 */
package com.cysaria.services.navigation.retrieveSalikPin

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation
import com.cysaria.navigation.NavigationCommand

object RetrieveSalikPinMainServiceScreenRoute: NavigationCommand {
    /**
     * Reading ROUTE before its declaration works because a const val is inlined at compile time.
     */
    override val destination: String = ROUTE

    private const val ROUTE = "RetrieveSalikPinMainServiceScreenRoute"

    /**
     * Holds both child destinations of this graph.
     */
    internal val hideTopBarAndBottomBar = setOf<String>(
        RetrieveSalikPinEnterDetailsScreenRoute.destination,
        RetrieveSalikPinConfirmationScreenRoute.destination,
    )

    internal fun NavGraphBuilder.addRetrieveSalikPinServiceScreensToNavGraph(navController: NavHostController) {
        navigation(startDestination = RetrieveSalikPinEnterDetailsScreenRoute.destination, route = destination) {
            RetrieveSalikPinEnterDetailsScreenRoute.apply {
                addRetrieveSalikPinEnterDetailsScreenToNavGraph(navController)
            }
            RetrieveSalikPinConfirmationScreenRoute.apply {
                addRetrieveSalikPinConfirmationScreenToNavGraph(navController)
            }
        }
    }
}
