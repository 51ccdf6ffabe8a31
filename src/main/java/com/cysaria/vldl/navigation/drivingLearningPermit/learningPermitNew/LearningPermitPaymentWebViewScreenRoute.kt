/*
 * Registers the learning permit payment web view destination and hands its argument object over
 * through the back stack rather than the route string. navigateTo stores the extra on the caller's
 * entry and then navigates, and the destination reads it back through getExtraArg. When the web
 * view finishes, the destination combines that extra with the reported payment status into a
 * result-screen extra and navigates onward.
 */
package com.cysaria.vldl.navigation.drivingLearningPermit.learningPermitNew

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.payment.common.CommonPaymentResultScreenExtra
import com.cysaria.common.utils.NavControllerUtils.getValueFromPreviousBackStack
import com.cysaria.common.utils.NavControllerUtils.setValueInCurrentBackStack
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.learningFile.paymentWebView.LearningPermitPaymentWebViewScreen
import com.cysaria.vldl.drivingLicenseNew.learningFile.paymentWebView.LearningPermitPaymentWebViewScreenExtra
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentResult.RenewReplaceAmendDriverLicensePaymentResultScreenExtra
import com.cysaria.vldl.navigation.driverLicenseNew.RenewReplaceAmendDriverLicensePaymentResultScreenRoute

object LearningPermitPaymentWebViewScreenRoute : NavigationCommand {

    private const val ROUTE = "LearningPermitPaymentWebViewScreenRoute"

    override val destination = ROUTE

    /**
     * Stores the [extra] in the current back stack entry and navigates to the learning permit payment web view screen.
     */
    fun navigateTo(navController: NavController, extra: LearningPermitPaymentWebViewScreenExtra) {
        // This is written before navigate, while the caller is still the current entry. Once the
        // new destination is pushed, the caller becomes the previous entry, which is where
        // getExtraArg looks.
        navController.setValueInCurrentBackStack(ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    /**
     * The key is derived from ROUTE, giving "LearningPermitPaymentWebViewScreenRoute_extra".
     * navigateTo writes under it and getExtraArg reads under it, so the two must use the same key.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"

    /**
     * Adds the LearningPermitPaymentWebViewScreenRoute into the [NavGraphBuilder] nav graph using the
     * supplied  [navController].
     */
    internal fun NavGraphBuilder.addLearningPermitPaymentWebViewScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination
        ) {
            // Lets the callbacks below use the latest navController passed in on recomposition
            // instead of the one captured at first composition.
            val currentNavController by rememberUpdatedState(navController)
            // Nothing is shown when no extra was passed to this screen
            val extra = getExtraArg(currentNavController) ?: return@composable

            LearningPermitPaymentWebViewScreen(
                extra = extra,
                onClickNextButton = { data ->

                    RenewReplaceAmendDriverLicensePaymentResultScreenRoute.navigateTo(
                        currentNavController,
                        RenewReplaceAmendDriverLicensePaymentResultScreenExtra(
                            commonExtra = CommonPaymentResultScreenExtra(
                                guestLicensingAuth = extra.commonExtra.guestLicensingAuth,
                                paymentResultStatus = data.paymentResultStatus,
                                rtaPaymentReference = extra.commonExtra.invoiceSummaryData.rtaPaymentReference,
                                totalAmount = extra.commonExtra.invoiceSummaryData.totalAmount,
                                selectedPaymentMethod = extra.commonExtra.paymentMethodsData.selectedPaymentMethod,
                            ),
                            shippingDetails = extra.shippingDetails,
                            happinessService = null
                        )
                    )

                }
            )
        }
    }

    /**
     * Looks up ARG_EXTRA on the entry below the current one, so the extra is found only while this
     * screen sits directly above the entry that navigateTo wrote to.
     */
    internal fun getExtraArg(navController: NavController): LearningPermitPaymentWebViewScreenExtra? {
        return navController.getValueFromPreviousBackStack<LearningPermitPaymentWebViewScreenExtra>(ARG_EXTRA)
    }
}
