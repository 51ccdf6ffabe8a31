/*
 * Registers and opens the review summary destination. navigateTo stores a
 * ReviewSummaryScreenRouteExtra through NavControllerUtils and then navigates. The composable
 * reads the extra back through getExtraArg and renders ReplacementReviewSummaryScreen, whose next
 * step goes on to ReviewPaymentSummaryScreenRoute.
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
import com.cysaria.vldl.plates.vehiclePlateReplacement.reviewSummary.ReplacementReviewSummaryScreen

object ReviewSummaryScreenRoute : NavigationCommand {
    /**
     * The same string registers the composable and is the navigation target, so the two always
     * match.
     */
    override val destination: String = "ReviewSummaryScreenRoute"
    /**
     * navigateTo and getExtraArg must use this same key, or the extra is never found.
     */
    private const val ARG_EXTRA = "ReviewSummaryScreenRoute_extra"

    fun navigateTo(navController: NavController, extra: ReviewSummaryScreenRouteExtra) {
        // The extra is stored before navigate is called, while the caller's entry is still
        // current; getExtraArg later reads it through the previous-back-stack helper.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addReviewSummaryScreenRouteToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = destination
        ) {
            // Keeps the latest navController across recompositions for the extra lookup.
            val currentNavController by rememberUpdatedState(navController)
            // Fetch route extra argument or handle the null case
            val extra = getExtraArg(currentNavController) ?: return@composable
            // Only journeyType and applicationRefNo are passed to the payment summary;
            // commonPlaceModel and isShowPlateNumber are not.
            ReplacementReviewSummaryScreen(
                navController = navController,
                onNavigateNext = {
                    ReviewPaymentSummaryScreenRoute.navigateTo(
                        navController = navController,
                        ReviewPaymentSummaryScreenRouteExtra(
                            journeyType = extra.journeyType,
                            applicationRefNo = extra.applicationRefNo
                        )
                    )
                },
                extra = extra
            )
        }
    }

    private fun getExtraArg(navController: NavController): ReviewSummaryScreenRouteExtra? {
        // The nullable cast lets a missing value arrive as null, but a stored value of another
        // type throws ClassCastException.
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController,
            key = ARG_EXTRA
        ) as ReviewSummaryScreenRouteExtra?
    }
}
