/*
 * Opens a grievance stepper screen and hands it a GrievanceStepperScreenExtra without putting the
 * extra in the route string. navigateTo stores the extra under ARG_EXTRA with NavControllerUtils
 * and then navigates to the fixed route. The registered composable reads the value back through
 * getExtraArg and shows the screen only if it finds one. The extra must therefore be stored by
 * navigateTo before the navigation happens, because navigating to the route some other way leaves
 * the destination blank.
 */
package com.cysaria.services.navigation.finesGrievance

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.services.finesGrievanceFeature.newRequest.stepper.GrievanceStepperScreen
import com.cysaria.services.finesGrievanceFeature.newRequest.stepper.GrievanceStepperScreenExtra

object GrievanceStepperScreenRoute : NavigationCommand {
    private const val ROUTE = "GrievanceStepperScreenRoute"
    private const val ARG_EXTRA = "GrievanceStepperScreenRoute_extra"
    override val destination = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: GrievanceStepperScreenExtra
    ){
        // The extra is handed over through the current back stack entry, not the route
        NavControllerUtils.setValueInCurrentBackStack(navController,ARG_EXTRA,extra)
        // This call must come after the extra is stored, or the destination may find nothing to
        // read.
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addGrievanceStepperScreenRouteToNavGraph(navController: NavHostController) {
        composable(destination) {
            // rememberUpdatedState gives a State that is refreshed on each recomposition, so the
            // screen always receives the latest controller passed in.
            val currentNavController by rememberUpdatedState(navController)
            // A null result, such as after navigating here without navigateTo, makes the
            // destination draw nothing instead of failing.
            getExtraArg(currentNavController)?.let {
                GrievanceStepperScreen(navController = currentNavController, extra = it)
            }
        }
    }

    /**
     * The safe-nullable cast yields null for a missing value, but a stored value of some other
     * type throws ClassCastException.
     */
    internal fun getExtraArg(navController: NavController): GrievanceStepperScreenExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(navController,ARG_EXTRA) as GrievanceStepperScreenExtra?
}
