/*
 * Registers the payment web view destination and forwards its outcome to the result screen.
 * navigateTo stores a DubaiHealthPaymentWebViewScreenExtra through NavControllerUtils under
 * ARG_EXTRA before navigating, and the composable reads it back with getExtraArg. When the web
 * view reports next, a DubaiHealthPaymentResultScreenExtra is built and passed to
 * DubaiHealthPaymentResultScreenRoute. This destination sets no back handler of its own.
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
import com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentResult.DubaiHealthPaymentResultScreenExtra
import com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentWebView.DubaiHealthPaymentWebViewScreen
import com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentWebView.DubaiHealthPaymentWebViewScreenExtra

object DubaiHealthPaymentWebViewScreenRoute : NavigationCommand {

    private const val ROUTE = "DubaiHealthPaymentWebViewScreenRoute"
    override val destination: String = ROUTE
    /**
     * navigateTo and getExtraArg share this key, so changing only one of them leaves the screen
     * without its extra.
     */
    private const val ARG_EXTRA = "DubaiHealthPaymentWebViewScreenRoute_extra"

    fun navigateTo(navController: NavController, extra: DubaiHealthPaymentWebViewScreenExtra) {
        // The value is set first, while the caller is still the current entry, before navigate
        // runs.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addDubaiHealthPaymentWebViewScreenToNavGraph(navController: NavHostController) {
        // Unlike the summary route, no arguments list is passed here, so input arrives only
        // through the stored extra.
        composable(
            route = destination,
        ) {
            val currentNavController by rememberUpdatedState(navController)
            val extra = getExtraArg(currentNavController)
            // If no extra was stored, this destination stays blank.
            extra?.let {
                DubaiHealthPaymentWebViewScreen(
                    extra = it,
                    onClickNextButton = {
                        DubaiHealthPaymentResultScreenRoute.navigateTo(
                            navController = currentNavController,
                            extra = DubaiHealthPaymentResultScreenExtra(
                                commonExtra = CommonPaymentResultScreenExtra(
                                    guestLicensingAuth = extra.commonExtra.guestLicensingAuth,
                                    paymentResultStatus = it.paymentResultStatus,
                                    rtaPaymentReference = extra.commonExtra.invoiceSummaryData.rtaPaymentReference,
                                    totalAmount = extra.commonExtra.invoiceSummaryData.totalAmount,
                                    selectedPaymentMethod = extra.commonExtra.paymentMethodsData.selectedPaymentMethod,
                                )
                            )
                        )
                    }
                )
            }

        }
    }

    /**
     * The return type is nullable, and the composable above renders nothing when no extra was
     * found under ARG_EXTRA.
     */
    fun getExtraArg(navController: NavController): DubaiHealthPaymentWebViewScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
    }

}
