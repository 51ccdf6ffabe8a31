/*
 * Registers the payment web view screen as a navigation destination and links it to the result
 * screen. navigateTo stores the web view extra under ARG_EXTRA before navigating. The composable
 * reads that extra back through getExtraArg. When the screen's next action fires, it builds a
 * result extra from the stored data and the reported payment status, then passes it to
 * RenewReplaceAmendDriverLicensePaymentResultScreenRoute.navigateTo.
 */
package com.cysaria.vldl.navigation.driverLicenseNew

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.payment.common.CommonPaymentResultScreenExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentResult.RenewReplaceAmendDriverLicensePaymentResultScreenExtra
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentWebview.RenewReplaceAmendDriverLicensePaymentWebViewScreen
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentWebview.RenewReplaceAmendDriverLicensePaymentWebViewScreenExtra

object RenewReplaceAmendDriverLicensePaymentWebViewScreenRoute : NavigationCommand {

    private const val ROUTE =
        "RenewReplaceAmendDriverLicensePaymentWebViewScreenRoute"

    /**
     * Prefixed with ROUTE, which gives
     * "RenewReplaceAmendDriverLicensePaymentWebViewScreenRoute_extra", so it is distinct from the
     * result route's key.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"

    override val destination: String = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: RenewReplaceAmendDriverLicensePaymentWebViewScreenExtra
    ) {
        // Must run before navigate so the value is already set when the destination reads it under
        // the same key.
        NavControllerUtils.setValueInCurrentBackStack(
            navController,
            ARG_EXTRA,
            extra
        )

        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addRenewReplaceAmendDriverLicensePaymentWebViewScreenToNavGraph(
        navController: NavHostController,
    ) {
        // The next action takes only the payment status from its callback argument. The guest
        // auth, payment reference, total and selected method come from the stored extra, and the
        // shipping details and happiness service pass through unchanged.
        composable(
            route = destination,
        ) { navBackStackEntry ->
            val currentNavController by rememberUpdatedState(navController)
            // If no extra is found, the screen is not shown, so its next action can never fire.
            getExtraArg(currentNavController)?.let { extra ->
                RenewReplaceAmendDriverLicensePaymentWebViewScreen(
                    extra = extra,
                    onClickNextButton = {
                        RenewReplaceAmendDriverLicensePaymentResultScreenRoute.navigateTo(
                            navController = currentNavController,
                            extra = RenewReplaceAmendDriverLicensePaymentResultScreenExtra(
                                commonExtra = CommonPaymentResultScreenExtra(
                                    guestLicensingAuth = extra.commonExtra.guestLicensingAuth,
                                    paymentResultStatus = it.paymentResultStatus,
                                    rtaPaymentReference = extra.commonExtra.invoiceSummaryData.rtaPaymentReference,
                                    totalAmount = extra.commonExtra.invoiceSummaryData.totalAmount,
                                    selectedPaymentMethod = extra.commonExtra.paymentMethodsData.selectedPaymentMethod,
                                ),
                                shippingDetails = extra.shippingDetails,
                                happinessService= extra.happinessService
                            )
                        )
                    }
                )
            }
        }
    }

    /**
     * The nullable result lets the composable skip rendering when nothing is available under
     * ARG_EXTRA.
     */
    private fun getExtraArg(navController: NavController): RenewReplaceAmendDriverLicensePaymentWebViewScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController,
            key = ARG_EXTRA
        )
    }
}
