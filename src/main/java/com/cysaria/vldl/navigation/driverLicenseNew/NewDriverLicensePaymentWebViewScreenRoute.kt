/*
 * Registers the payment web view destination and passes its extra through the back stack instead
 * of the route string. navigateTo stores the extra on the caller's entry and then navigates, and
 * the destination reads it back from the entry below it. When the web view reports a result, the
 * destination builds a payment result extra and forwards to
 * NewDriverLicensePaymentResultScreenRoute.
 */
package com.cysaria.vldl.navigation.driverLicenseNew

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
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.result.NewDriverLicensePaymentResultScreenExtra
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.webView.NewDriverLicensePaymentWebViewScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.webView.NewDriverLicensePaymentWebViewScreenExtra

internal object NewDriverLicensePaymentWebViewScreenRoute : NavigationCommand{

    private const val ROUTE = "NewDriverLicensePaymentWebViewScreenRoute"
    /**
     * The key is the route name plus a suffix, e.g.
     * NewDriverLicensePaymentWebViewScreenRoute_extra, so it differs from the keys other routes
     * store on the same entry.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"

    override val destination: String = ROUTE

    fun navigateTo(navController: NavController, extra: NewDriverLicensePaymentWebViewScreenExtra) {
        // The value must be stored before navigate, while the caller is still the current entry.
        // After navigate the new destination is current, and the value would no longer be on the
        // entry that getExtraArg reads.
        navController.setValueInCurrentBackStack(ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addNewDriverLicensePaymentWebViewScreenToNavGraph(navController: NavHostController) {
        composable(destination) {
            val rememberedNavController by rememberUpdatedState(newValue = navController)
            // When no extra is stored, the destination emits no content.
            val newDriverLicensePaymentWebViewExtra = getExtraArg(rememberedNavController) ?: return@composable

            NewDriverLicensePaymentWebViewScreen(newDriverLicensePaymentWebViewExtra, {
                // Only paymentResultStatus comes from the callback argument. Guest auth, payment
                // reference, total amount and selected method are all copied from the extra this
                // screen was opened with.
                NewDriverLicensePaymentResultScreenRoute.navigateTo(rememberedNavController,
                    NewDriverLicensePaymentResultScreenExtra(
                        CommonPaymentResultScreenExtra(
                            guestLicensingAuth = newDriverLicensePaymentWebViewExtra.commonExtra.guestLicensingAuth,
                            paymentResultStatus = it.paymentResultStatus,
                            rtaPaymentReference = newDriverLicensePaymentWebViewExtra.commonExtra.invoiceSummaryData.rtaPaymentReference,
                            totalAmount = newDriverLicensePaymentWebViewExtra.commonExtra.invoiceSummaryData.totalAmount,
                            selectedPaymentMethod = newDriverLicensePaymentWebViewExtra.commonExtra.paymentMethodsData.selectedPaymentMethod,
                        )
                    )
                )
            })
        }
    }

    // The extra is stored on the calling entry by navigateTo, so it is read from the previous back stack entry.
    private fun getExtraArg(navController: NavController): NewDriverLicensePaymentWebViewScreenExtra? =
        navController.getValueFromPreviousBackStack(ARG_EXTRA)
}
