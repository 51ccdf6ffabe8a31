/*
 * Registers the payment web view destination of the permit category change flow, passing its typed
 * extra through the back stack rather than the route. navigateTo stores the extra and then
 * navigates. The composable reads the extra back and shows the web view screen. When that screen
 * reports a result, its payment status is combined with the invoice reference, total amount,
 * selected method and guest auth from the stored extra. The combined data becomes the extra for
 * the result route.
 */
package com.cysaria.vldl.navigation.drivingLearningPermit.modify

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.payment.common.CommonPaymentResultScreenExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.result.ModifyPermitCategoryPaymentResultScreenExtra
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.webView.ModifyPermitCategoryPaymentWebViewScreen
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.webView.ModifyPermitCategoryPaymentWebViewScreenExtra

object ModifyPermitCategoryPaymentWebViewScreenRoute : NavigationCommand {
    /**
     * Because ROUTE is a compile-time constant it is inlined, so destination holds the route
     * string despite the declaration order.
     */
    override val destination: String = ROUTE
    private const val ROUTE = "ModifyPermitCategoryPaymentWebViewScreenRoute"
    private const val ARG_EXTRA = "${ROUTE}_extra"

    fun navigateTo(
        navController: NavController, extra: ModifyPermitCategoryPaymentWebViewScreenExtra,
    ) {
        // Storing must come before navigate. The value goes on the entry being left, which becomes
        // the previous entry that getExtraArg reads.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addModifyPermitCategoryPaymentWebViewScreenToNavGraph(
        navController: NavHostController,
    ) {
        // No route argument list is given here because the extra comes from the back stack, not
        // from the route string.
        composable(destination) {
            val currentNavController by rememberUpdatedState(navController)
            val extra = getExtraArg(currentNavController)
            // Without a stored extra the web view is not shown and the destination stays blank.
            if (extra != null) {
                // Only paymentResultStatus comes from the callback result. Every other field of
                // the result extra is copied from this screen's own extra.
                ModifyPermitCategoryPaymentWebViewScreen(
                    extra = extra,
                    onClickNextButton = {
                        ModifyPermitCategoryPaymentResultScreenRoute.navigateTo(
                            navController = currentNavController,
                            extra = ModifyPermitCategoryPaymentResultScreenExtra(
                                permitCategoryValue = extra.permitCategoryValue,
                                commonExtra = CommonPaymentResultScreenExtra(
                                    guestLicensingAuth = extra.commonExtra.guestLicensingAuth,
                                    paymentResultStatus = it.paymentResultStatus,
                                    rtaPaymentReference = extra.commonExtra.invoiceSummaryData.rtaPaymentReference,
                                    totalAmount = extra.commonExtra.invoiceSummaryData.totalAmount,
                                    selectedPaymentMethod = extra.commonExtra.paymentMethodsData.selectedPaymentMethod
                                )
                            )
                        )
                    },
                )
            }
        }
    }

    internal fun getExtraArg(
        navController: NavController,
    ): ModifyPermitCategoryPaymentWebViewScreenExtra? {
        // A missing value casts to null, but a value of another type under this key throws
        // ClassCastException.
        return NavControllerUtils
            .getValueFromPreviousBackStack(navController, ARG_EXTRA) as ModifyPermitCategoryPaymentWebViewScreenExtra?
    }
}
