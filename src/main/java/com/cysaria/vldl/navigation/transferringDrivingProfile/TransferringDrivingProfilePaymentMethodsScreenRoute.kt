/*
 * Registers the payment-methods destination and carries its input extra between screens.
 * navigateTo stores the extra under ARG_EXTRA, then navigates to ROUTE. The composable registered
 * under the same route reads the extra back and shows the screen. Choosing a method forwards that
 * extra, plus the chosen data, to the web-view payment route.
 */
package com.cysaria.vldl.navigation.transferringDrivingProfile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.transferringDrivingProfile.payment.methods.TransferringDrivingProfilePaymentMethodsScreen
import com.cysaria.vldl.transferringDrivingProfile.payment.methods.TransferringDrivingProfilePaymentMethodsScreenExtra
import com.cysaria.vldl.transferringDrivingProfile.payment.webview.TransferringDrivingProfilePaymentWebViewScreenExtra

object TransferringDrivingProfilePaymentMethodsScreenRoute:
    NavigationCommand {
    /**
     * Key shared by navigateTo and getExtraArg; both must use the same string or the screen finds
     * no extra.
     */
    private const val ARG_EXTRA = "TransferringDrivingProfilePaymentMethodsScreen_extra"
    private const val ROUTE = "TransferringDrivingProfilePaymentMethodsScreen"

    override val destination = ROUTE

    /**
     * The extra is stored before navigate runs, so it is already in place when the destination
     * calls getExtraArg.
     */
    fun navigateTo(navController: NavController, extra: TransferringDrivingProfilePaymentMethodsScreenExtra) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addTransferringDrivingProfilePaymentMethodsScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(
            destination,
        ) {
            // rememberUpdatedState always reads the latest navController, and the remember keyed
            // on it rebuilds the back lambda only when the controller changes.
            val currentNavController by rememberUpdatedState(navController)
            val onClickBackButton: () -> Unit = remember(currentNavController) {
                {
                    currentNavController.navigateUp()
                }
            }

            // If no extra is found, the lambda returns early and the destination draws nothing.
            val extra = getExtraArg(currentNavController) ?: return@composable
            // Next keeps the invoice, auth, scenario and shipping details unchanged and adds only
            // the payment-methods data picked on this screen.
            TransferringDrivingProfilePaymentMethodsScreen(
                extra = extra,
                onClickBackButton = onClickBackButton,
                onClickNextButton = { data ->
                    TransferringDrivingProfilePaymentWebViewScreenRoute.navigateTo(
                        currentNavController,
                        TransferringDrivingProfilePaymentWebViewScreenExtra(
                            invoiceSummaryData = extra.invoiceSummaryData,
                            paymentMethodsData = data,
                            guestLicensingAuth = extra.guestLicensingAuth,
                            scenarioEnum = extra.scenarioEnum,
                            shippingDetails = extra.shippingDetails,
                        )
                    )
                }
            )
        }
    }

    /**
     * The nullable cast gives null when nothing is stored, but throws if a value of another type
     * sits under the key.
     */
    private fun getExtraArg(navController: NavController) = NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA) as TransferringDrivingProfilePaymentMethodsScreenExtra?
}
