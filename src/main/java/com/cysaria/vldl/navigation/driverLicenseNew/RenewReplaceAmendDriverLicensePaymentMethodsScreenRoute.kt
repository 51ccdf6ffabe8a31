/*
 * Registers the payment-methods step of the renew, replace and amend flow, and sends the chosen
 * payment method on to the payment web view route. navigateTo writes the extra into the current
 * back stack entry under ARG_EXTRA and then navigates, so the new destination reads it back
 * through getValueFromPreviousBackStack. When the next button is clicked, the auth, invoice
 * summary, shipping details and happiness meter from this screen's extra are combined with the
 * selected payment data. That combined value becomes the web view screen's extra.
 */
package com.cysaria.vldl.navigation.driverLicenseNew

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.payment.common.CommonPaymentWebViewScreenExtra
import com.cysaria.common.utils.NavControllerUtils.getValueFromPreviousBackStack
import com.cysaria.common.utils.NavControllerUtils.setValueInCurrentBackStack
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentMethods.RenewReplaceAmendDriverLicensePaymentMethodsScreen
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentMethods.RenewReplaceAmendDriverLicensePaymentMethodsScreenExtra
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentWebview.RenewReplaceAmendDriverLicensePaymentWebViewScreenExtra

object RenewReplaceAmendDriverLicensePaymentMethodsScreenRoute : NavigationCommand {
    override val destination: String = ROUTE

    fun navigateTo(navController: NavController, extra: RenewReplaceAmendDriverLicensePaymentMethodsScreenExtra) {
        // The value is set on the current entry before navigate, so after navigation it sits in
        // the entry that getValueFromPreviousBackStack reads.
        navController.setValueInCurrentBackStack(ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addRenewReplaceAmendDriverLicensePaymentMethodsScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(destination) {
            val navHostController by rememberUpdatedState(navController)
            val navigateBack: () -> Unit = {
                navHostController.navigateUp()
            }
            // If no extra is found under ARG_EXTRA, the destination returns early and shows no
            // screen.
            val extra = getExtraArg(navHostController) ?: return@composable
            RenewReplaceAmendDriverLicensePaymentMethodsScreen(
                extra = extra,
                onClickBackButton = navigateBack,
                onClickNextButton = { data ->
                    RenewReplaceAmendDriverLicensePaymentWebViewScreenRoute.navigateTo(
                        navHostController,
                        RenewReplaceAmendDriverLicensePaymentWebViewScreenExtra(
                            commonExtra = CommonPaymentWebViewScreenExtra(
                                guestLicensingAuth = extra.guestLicensingAuth,
                                invoiceSummaryData = extra.invoiceSummaryData,
                                paymentMethodsData = data
                            ),
                            shippingDetails = extra.shippingDetails,
                            happinessService = extra.driverLicenseAction.happinessMeter,
                        )
                    )
                }
            )
        }
    }

    private fun getExtraArg(
        navController: NavController
    ): RenewReplaceAmendDriverLicensePaymentMethodsScreenExtra? {
        return navController.getValueFromPreviousBackStack(ARG_EXTRA)
    }

    private const val ROUTE = "RenewReplaceAmendDriverLicensePaymentMethodsScreenRoute"
    /**
     * The key is built from ROUTE, giving
     * "RenewReplaceAmendDriverLicensePaymentMethodsScreenRoute_extra", so it does not clash with
     * keys used by other routes.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"
}
