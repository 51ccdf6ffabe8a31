/*
 * Registers the grievance result destination and passes its data through saved back stack state
 * rather than the route string. navigateTo stores the extra through NavControllerUtils under
 * ARG_EXTRA before navigating, and the destination reads it back by the same key. Confirming on
 * the result screen pops back past the stepper, inclusive.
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
import com.cysaria.services.finesGrievanceFeature.newRequest.result.GrievanceResultScreen

object GrievanceResultScreenRoute : NavigationCommand {

    private const val ROUTE = "GrievanceResultScreenRoute"
    private const val ARG_EXTRA = "GrievanceResultScreenRoute_extra"

    internal fun NavGraphBuilder.addGrievanceResultScreenRouteToNavGraph(navController: NavHostController) {

        composable(destination) {

            val currentNavController by rememberUpdatedState(navController)

            val extra = getExtraArg(currentNavController)

            // A missing extra leaves the destination blank instead of failing.
            extra?.run {
                GrievanceResultScreen(
                    extra = this,
                    onPositiveButtonClicked = {
                        GrievanceStepperScreenRoute.popBackStackToInclusive(currentNavController)
                    },
                )
            }

        }
    }



    override val destination: String
        get() = ROUTE

    fun navigateTo(navController: NavController, extra: GrievanceResultScreenExtra) {
        // Stored before navigate, so it lands on the caller's entry, which the result screen reads
        // as its previous entry.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    private fun getExtraArg(navController: NavController): GrievanceResultScreenExtra? {
        // The cast to a nullable type yields null when nothing is stored under the key.
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA) as GrievanceResultScreenExtra?
    }
}
