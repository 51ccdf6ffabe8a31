/*
 * Registers the payment summary destination and carries its input between screens. navigateTo
 * stores a TransferringDrivingProfilePaymentSummaryScreenExtra under ARG_EXTRA and then navigates
 * to ROUTE. The composable destination reads the extra back under the same key before showing the
 * summary screen. When the user continues, the invoice summary data returned by the screen is
 * combined with fields from the incoming extra and handed to the payment methods route.
 */
package com.cysaria.vldl.navigation.transferringDrivingProfile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.transferringDrivingProfile.payment.methods.TransferringDrivingProfilePaymentMethodsScreenExtra
import com.cysaria.vldl.transferringDrivingProfile.payment.summary.TransferringDrivingProfilePaymentSummaryScreen
import com.cysaria.vldl.transferringDrivingProfile.payment.summary.TransferringDrivingProfilePaymentSummaryScreenExtra

object TransferringDrivingProfilePaymentSummaryScreenRoute : NavigationCommand {

    private const val ARG_EXTRA = "TransferringDrivingProfilePaymentSummaryScreen_extra"
    private const val ROUTE = "TransferringDrivingProfilePaymentSummaryScreen"
    override val destination: String = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: TransferringDrivingProfilePaymentSummaryScreenExtra
    ) {
        // The value is stored before navigate is called, and getExtraArg reads it back with
        // getValueFromPreviousBackStack under the same ARG_EXTRA key. Both the key and this order
        // must stay matched for the destination to find its extra.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addTransferringDrivingProfilePaymentSummaryScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(route = destination) {
            // rememberUpdatedState lets the click lambdas use the latest navController passed in
            // on recomposition, not the one captured on first composition.
            val currentNavController by rememberUpdatedState(navController)
            val onClickBackButton: () -> Unit = { currentNavController.navigateUp() }

            // If no extra is found under ARG_EXTRA, the destination renders nothing at all.
            val extra = getExtraArg(currentNavController) ?: return@composable
            // Only the invoice summary data comes from the screen's callback. Guest auth, scenario
            // and shipping details pass through unchanged from this screen's own extra.
            TransferringDrivingProfilePaymentSummaryScreen(
                extra = extra,
                onClickBackButton = onClickBackButton,
                onClickNextButton = { data ->
                    TransferringDrivingProfilePaymentMethodsScreenRoute.navigateTo(
                        navController = currentNavController,
                        extra = TransferringDrivingProfilePaymentMethodsScreenExtra(
                            invoiceSummaryData = data,
                            guestLicensingAuth = extra.guestLicensingAuth,
                            scenarioEnum = extra.scenarioEnum,
                            shippingDetails = extra.shippingDetails
                        )
                    )
                }
            )
        }
    }

    private fun getExtraArg(navController: NavController): TransferringDrivingProfilePaymentSummaryScreenExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
}
