/*
 * Hands a FinesPaymentMethodsScreenExtra from the calling screen to the payment-methods screen and
 * registers that screen in the nav graph. navigateTo stores the extra under ARG_EXTRA and then
 * navigates. The composable reads the extra back from the previous back stack entry with the same
 * key. When the user picks a payment method, it forwards the invoice summary, the chosen method
 * and the black-point flag to the web-view route.
 */
package com.cysaria.services.navigation.fines.payment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.services.fines.payment.methods.FinesPaymentMethodsScreen
import com.cysaria.services.fines.payment.methods.FinesPaymentMethodsScreenExtra
import com.cysaria.services.fines.payment.webview.FinesPaymentWebViewScreenExtra

object FinesPaymentMethodsScreenRoute : NavigationCommand {

    override val destination: String = "FinesPaymentMethodsScreenRoute"

    private const val ARG_EXTRA = "FinesPaymentMethodsScreenRoute_extra"
    /**
     * Same string as destination, so navigate(ROUTE) reaches the composable registered below.
     */
    private const val ROUTE = "FinesPaymentMethodsScreenRoute"

    fun navigateTo(
        navController: NavController,
        extra: FinesPaymentMethodsScreenExtra
    ) {
        // Stored before navigating so it sits on the entry being left, which getExtraArg later
        // reads as the previous entry.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addFinesPaymentMethodsScreenToNavGraph(navController: NavHostController) {
        composable(destination) {
            val currentNavController by rememberUpdatedState(newValue = navController)
            val onClickBackButton: () -> Unit = {
                currentNavController.navigateUp()
            }
            // With no extra under ARG_EXTRA the destination returns early and draws nothing.
            val extra = getExtraArg(currentNavController) ?: return@composable
            FinesPaymentMethodsScreen(extra, onClickBackButton, { paymentMethod ->
                FinesPaymentWebViewScreenRoute.navigateTo(
                    currentNavController, FinesPaymentWebViewScreenExtra(
                        extra.invoiceSummaryData, paymentMethod, extra.isBlackPointFine
                    )
                )
            })
        }
    }

    private fun getExtraArg(navController: NavController) =
        NavControllerUtils.getValueFromPreviousBackStack<FinesPaymentMethodsScreenExtra>(
            navController,
            ARG_EXTRA
        )
}
