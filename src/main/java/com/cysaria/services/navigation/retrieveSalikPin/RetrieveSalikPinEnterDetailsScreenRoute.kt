/*
 * Registers the screen where the user enters details for the Salik PIN and links it forward to the
 * confirmation screen. The back button pops this entry. The next button wraps the entered mobile
 * number in a RetrieveSalikPinConfirmationScreenExtra and calls the confirmation route's
 * navigateTo. That call stores the extra on this entry before navigating, so this entry must stay
 * on the back stack while the confirmation screen reads it.
 */
package com.cysaria.services.navigation.retrieveSalikPin

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.NavigationCommand
import com.cysaria.services.retrieveSalikPin.confirmation.RetrieveSalikPinConfirmationScreenExtra
import com.cysaria.services.retrieveSalikPin.enterDetails.RetrieveSalikPinEnterDetailsScreen

object RetrieveSalikPinEnterDetailsScreenRoute : NavigationCommand {
    private const val ROUTE = "RetrieveSalikPinEnterDetailsScreenRoute"
    override val destination: String
        get() = ROUTE

    /**
     * Navigates with the plain route, because this screen takes no arguments.
     */
    fun navigateTo(navController: NavController) {
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addRetrieveSalikPinEnterDetailsScreenToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            // With the delegated state, the callbacks below still reach the current controller
            // after recomposition.
            val navHostController by rememberUpdatedState(navController)
            RetrieveSalikPinEnterDetailsScreen(
                onClickBackButton = {
                    navHostController.popBackStack()
                },
                onClickNextButton = { mobileNo ->
                    RetrieveSalikPinConfirmationScreenRoute.navigateTo(
                        navController = navHostController,
                        extra = RetrieveSalikPinConfirmationScreenExtra(mobileNo)
                    )
                }
            )
        }
    }
}
