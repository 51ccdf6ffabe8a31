/*
 * Registers the payment-methods destination for a new driver license and navigates to it, passing
 * a screen extra by key rather than in the route string. navigateTo stores the extra under
 * ARG_EXTRA and then navigates to ROUTE. The composable added by the graph builder reads the extra
 * back by the same key and shows the methods screen when it is present. Choosing a method wraps
 * the incoming extra's auth and invoice data, plus the chosen method, into a web-view extra and
 * moves on to the web-view route.
 */
package com.cysaria.vldl.navigation.driverLicenseNew

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.payment.common.CommonPaymentWebViewScreenExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.methods.NewDriverLicensePaymentMethodsScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.methods.NewDriverLicensePaymentMethodsScreenExtra
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.webView.NewDriverLicensePaymentWebViewScreenExtra

object NewDriverLicensePaymentMethodsScreenRoute : NavigationCommand {
    /**
     * navigateTo and getExtraArg must use this same key, or the destination finds no extra.
     */
    private const val ARG_EXTRA = "NewDriverLicensePaymentMethodsScreenRoute_extra"
    private const val ROUTE = "NewDriverLicensePaymentMethodsScreenRoute"

    override val destination: String = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: NewDriverLicensePaymentMethodsScreenExtra
    ) {
        // Runs before navigate so the value is stored on the caller's entry, which getExtraArg
        // reads as the previous entry once ROUTE is on top.
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController,
            key = ARG_EXTRA,
            value = extra
        )

        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addNewDriverLicensePaymentMethodsScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(route = destination) {
            // The lambdas below read the latest navController passed in, not the one captured at
            // first composition.
            val currentNavController by rememberUpdatedState(navController)
            val backIconClicked: () -> Unit = { currentNavController.navigateUp() }
            // When no extra is found under the key, nothing is composed and the destination stays
            // blank.
            getExtraArg(currentNavController)?.let { extra ->
                NewDriverLicensePaymentMethodsScreen(
                    extra = extra,
                    onClickBackButton = backIconClicked,
                    onClickNextButton = { paymentMethodData ->
                        NewDriverLicensePaymentWebViewScreenRoute.navigateTo(
                            navController = currentNavController,
                            extra = NewDriverLicensePaymentWebViewScreenExtra(
                                CommonPaymentWebViewScreenExtra(
                                    guestLicensingAuth = extra.guestLicensingAuth,
                                    invoiceSummaryData = extra.invoiceSummaryData,
                                    paymentMethodsData = paymentMethodData
                                )
                            )
                        )
                    }
                )
            }
        }
    }

    /**
     * The nullable cast lets a missing value come back as null, but a stored value of another type
     * throws ClassCastException.
     */
    private fun getExtraArg(navController: NavController): NewDriverLicensePaymentMethodsScreenExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController,
            key = ARG_EXTRA
        ) as NewDriverLicensePaymentMethodsScreenExtra?
}
