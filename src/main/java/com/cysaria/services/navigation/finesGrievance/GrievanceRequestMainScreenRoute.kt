/*
 * Registers the grievance start screen as a navigation destination and wires its three buttons.
 * Applying for a new grievance opens the stepper at the search step, checking status opens the
 * status screen, and back goes up one level. The same ROUTE constant is both the registered
 * destination and the navigate target.
 */
package com.cysaria.services.navigation.finesGrievance

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.servicesRoutes.GrievanceRequestMainNavRoute
import com.cysaria.services.finesGrievanceFeature.newRequest.start.GrievanceStartScreen
import com.cysaria.services.finesGrievanceFeature.newRequest.stepper.GrievanceStepperScreenExtra
import com.cysaria.services.finesGrievanceFeature.newRequest.stepper.GrievanceStepperStepEnum

object GrievanceRequestMainScreenRoute : GrievanceRequestMainNavRoute {

    private const val ROUTE = "grievanceRequestMainScreenRoute"

    internal fun NavGraphBuilder.addGrievanceRequestMainScreenRouteToNavGraph(navController: NavHostController) {

        // Registered under the same string that navigateTo navigates to; the arguments list comes
        // from the implemented route interface.
        composable(destination, arguments) {

            GrievanceStartScreen(
                onClickApplyNewGrievance = {
                    GrievanceStepperScreenRoute.navigateTo(navController, extra = GrievanceStepperScreenExtra(action = GrievanceStepperStepEnum.SEARCH, initialStepEnum = GrievanceStepperStepEnum.SEARCH))
                },
                onClickCheckGrievanceButton = {
                    GrievanceStatusScreenRoute.navigateTo(navController)
                },
                onClickBackButton = {
                    navController.navigateUp()
                }
            )

        }
    }

    override val destination: String
        get() = ROUTE

    override fun navigateTo(navController: NavController) {
        navController.navigate(ROUTE)
    }
}
