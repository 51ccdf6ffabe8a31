/*
 * Adds the plate review destination to a navigation graph and moves its typed argument through
 * back-stack entry state. Callers use navigateTo, which stores the extra before pushing the route.
 * The composable then fetches that extra and renders the review screen with it. Reaching the route
 * by a bare navigate call leaves no extra, and nothing is shown.
 */
package com.cysaria.vldl.navigation.plates.vehiclePlateReplacement

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.vehiclePlateReplacement.reviewDetails.ReviewPlateDetailScreen

object ReviewPlateDetailScreenRoute : NavigationCommand {
    private const val ROUTE = "ReviewPlateDetailScreenRoute"
    override val destination: String
        get() = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: ReviewPlateDetailScreenRouteExtra
    ) {
        // The store has to come before navigate, because the composable looks for the value on the
        // entry below the new one.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    /**
     * The key is "ReviewPlateDetailScreenRoute_extra", derived from ROUTE.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"

    private fun getExtraArg(navController: NavController) =
        NavControllerUtils.getValueFromPreviousBackStack<ReviewPlateDetailScreenRouteExtra>(
            navController,
            ARG_EXTRA
        )

    internal fun NavGraphBuilder.addReviewPlateDetailScreenToNavGraph(navController: NavHostController) {
        composable(destination) {
            val currentNavController by rememberUpdatedState(navController)
            // A missing extra ends the lambda here, so ReviewPlateDetailScreen is only called with
            // non-null arguments.
            val args = getExtraArg(currentNavController) ?: return@composable
            ReviewPlateDetailScreen(navController, args)
        }
    }
}
