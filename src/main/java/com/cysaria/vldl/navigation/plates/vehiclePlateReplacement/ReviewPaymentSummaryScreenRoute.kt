/*
 * Registers the payment summary destination and hands its argument over through back-stack entry
 * state instead of encoding it in the route string. navigateTo writes the extra and then
 * navigates. The composable lambda reads the extra back and passes it to the screen, so this route
 * must be entered through navigateTo for the screen to get its data.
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
import com.cysaria.vldl.plates.vehiclePlateReplacement.paymentSummary.ReplacementPaymentSummaryScreen

object ReviewPaymentSummaryScreenRoute : NavigationCommand {
    private const val ROUTE = "ReviewPaymentSummaryScreenRoute"
    override val destination: String
        get() = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: ReviewPaymentSummaryScreenRouteExtra
    ) {
        // This is written before navigate runs, so the value sits on the entry that becomes the
        // previous one once this route is pushed.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    /**
     * This expands to "ReviewPaymentSummaryScreenRoute_extra", so the key differs from any other
     * route built this way.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"

    private fun getExtraArg(navController: NavController) =
        NavControllerUtils.getValueFromPreviousBackStack<ReviewPaymentSummaryScreenRouteExtra>(
            navController,
            ARG_EXTRA
        )

    internal fun NavGraphBuilder.addReviewPaymentSummaryScreenRouteToNavGraph(navController: NavHostController) {
        composable(destination) {
            val currentNavController by rememberUpdatedState(navController)
            // With no stored extra, the lambda returns early and the destination draws nothing,
            // rather than failing.
            val args = getExtraArg(currentNavController) ?: return@composable
            ReplacementPaymentSummaryScreen(navController, args)
        }
    }
}
