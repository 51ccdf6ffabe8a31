/*
 * Registers the fines payment summary destination and lets callers open it with a
 * FinesPaymentSummaryScreenExtra. navigateTo stores the extra under ARG_EXTRA through
 * NavControllerUtils and then navigates to ROUTE. The composable added by
 * addFinesPaymentSummaryScreenToNavGraph reads the extra back under the same key and shows
 * FinesPaymentSummaryScreen. On next, it forwards the invoice summary data and the black point
 * flag to FinesPaymentMethodsScreenRoute.
 */
package com.cysaria.services.navigation.fines.payment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.services.fines.payment.methods.FinesPaymentMethodsScreenExtra
import com.cysaria.services.fines.payment.summary.FinesPaymentSummaryScreen
import com.cysaria.services.fines.payment.summary.FinesPaymentSummaryScreenExtra

object FinesPaymentSummaryScreenRoute : NavigationCommand {

    private const val ROUTE = "FinesPaymentSummaryScreenRoute"

    /**
     * Derived from ROUTE, so navigateTo and getExtraArg share one key; changing ROUTE changes both
     * sides together.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"

    override val destination = ROUTE

    fun navigateTo(navController: NavController, extra: FinesPaymentSummaryScreenExtra) {
        // The extra is written before navigate is called, and the destination looks it up under
        // the same key.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addFinesPaymentSummaryScreenToNavGraph(navController: NavHostController) {
        composable(destination) {
            // Delegated so the callbacks below read the latest navController handed to this
            // builder, not only the one seen on first composition.
            val currentNavController by rememberUpdatedState(navController)

            // Keyed on the controller, so the same lambda instance is reused across recompositions
            // until the controller changes.
            val onClickBackButton: () -> Unit = remember(currentNavController) {
                {
                    NavControllerUtils.popBackStackOfParent(currentNavController)
                }
            }

            // If no extra is stored, this entry composes nothing at all.
            val extra = getExtraArg(currentNavController) ?: return@composable

            FinesPaymentSummaryScreen(
                extra = extra,
                onClickBackButton = onClickBackButton,
                onClickNextButton = { invoiceSummaryData ->
                    FinesPaymentMethodsScreenRoute.navigateTo(
                        navController = currentNavController,
                        extra = FinesPaymentMethodsScreenExtra(
                            invoiceSummaryData = invoiceSummaryData,
                            isBlackPointFine = extra.isBlackPointFines
                        )
                    )
                },
            )
        }
    }

    /**
     * The nullable cast lets a missing value come back as null, but a stored value of another type
     * throws ClassCastException.
     */
    private fun getExtraArg(navController: NavController): FinesPaymentSummaryScreenExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA) as FinesPaymentSummaryScreenExtra?
}
