/*
 * Adds the payment-method screen for renewing a license expired ten years to the navigation graph
 * and hands its data on to the payment web view. navigateTo saves the extra in the back stack
 * under ARG_EXTRA before navigating to ROUTE, and the composable reads it back through
 * getExtraArg. A back click goes up one level with navigateUp. A next click combines the chosen
 * payment option with fields carried over from this screen's extra and calls the web view route's
 * navigateTo.
 */
package com.cysaria.vldl.navigation.driverLicenseNew

import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.payment.common.CommonPaymentWebViewScreenExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentMethods.RenewDriverLicenseExpired10YearsPaymentMethodsScreen
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentMethods.RenewDriverLicenseExpired10YearsPaymentMethodsScreenExtra
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentWebView.RenewDriverLicenseExpired10YearsPaymentWebViewScreenExtra

object RenewDriverLicenseExpired10YearsPaymentMethodsScreenRoute : NavigationCommand {
    /**
     * ROUTE is a compile-time constant, so it already holds its string here even though it is
     * declared further down.
     */
    override val destination: String = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: RenewDriverLicenseExpired10YearsPaymentMethodsScreenExtra
    ) {
        NavControllerUtils.setValueInCurrentBackStack(
            navController,
            ARG_EXTRA,
            extra
        )
        navController.navigate(
            ROUTE
        )
    }

    internal fun NavGraphBuilder.addRenewDriverLicenseExpired10YearsPaymentMethodsScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination
        ) {

            // The click lambdas below read currentNavController.value when they run, so they use
            // the latest controller passed in on recomposition.
            val currentNavController = rememberUpdatedState(navController)
            val extra = getExtraArg(currentNavController.value)

            // Without an extra, nothing is drawn for this destination.
            if (extra != null) {
                // On each next click, the web view extra is built fresh. The auth and invoice data
                // from this screen's extra go into the shared payment extra together with the
                // selected option. The short driver details are passed alongside that shared extra
                // instead of inside it.
                RenewDriverLicenseExpired10YearsPaymentMethodsScreen(
                    onClickBackButton = { currentNavController.value.navigateUp() },
                    extra = extra,
                    onClickNextButton = { paymentMethodRadioOption ->
                        RenewDriverLicenseExpired10YearsPaymentWebViewScreenRoute.navigateTo(
                            navController = currentNavController.value,
                            extra = RenewDriverLicenseExpired10YearsPaymentWebViewScreenExtra(
                                commonExtra = CommonPaymentWebViewScreenExtra(
                                    guestLicensingAuth = extra.guestLicensingAuth,
                                    invoiceSummaryData = extra.invoiceSummaryData,
                                    paymentMethodsData = paymentMethodRadioOption
                                ),
                                shortDriverInfoDetails = extra.shortDriverInfoDetails
                            )
                        )
                    }
                )
            }
        }
    }

    /**
     * Returns null when nothing is stored under the key; a value of another type makes the cast
     * throw.
     */
    internal fun getExtraArg(navController: NavController): RenewDriverLicenseExpired10YearsPaymentMethodsScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            ARG_EXTRA
        ) as RenewDriverLicenseExpired10YearsPaymentMethodsScreenExtra?
    }

    private const val ROUTE = "RenewDriverLicenseExpired10YearsPaymentMethodsScreenRoute"
    private const val ARG_EXTRA =
        "${ROUTE}_extra"
}
