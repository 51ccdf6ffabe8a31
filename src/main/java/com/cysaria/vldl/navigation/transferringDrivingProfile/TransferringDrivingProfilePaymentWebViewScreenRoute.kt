/*
 * Registers the payment web view destination and routes its outcome. navigateTo stores a
 * TransferringDrivingProfilePaymentWebViewScreenExtra under ARG_EXTRA before navigating, and the
 * destination reads it back under the same key. When the web view screen reports its data,
 * navigateToPaymentResultScreenCallback builds a result-screen extra chosen by the scenario in the
 * incoming extra. That extra mixes the reported payment status with the invoice, payment method,
 * auth and shipping values carried from earlier screens. A built extra leads to the payment result
 * route; otherwise the parent back stack is popped.
 */
package com.cysaria.vldl.navigation.transferringDrivingProfile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.common.utils.debugNotAllowedAccess
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferringDrivingLicenseScenarioEnum
import com.cysaria.vldl.transferringDrivingProfile.payment.webview.TransferringDrivingProfilePaymentWebViewData
import com.cysaria.vldl.transferringDrivingProfile.payment.webview.TransferringDrivingProfilePaymentWebViewScreen
import com.cysaria.vldl.transferringDrivingProfile.payment.webview.TransferringDrivingProfilePaymentWebViewScreenExtra

object TransferringDrivingProfilePaymentWebViewScreenRoute : NavigationCommand {

    private const val ARG_EXTRA = "TransferringDrivingProfilePaymentWebViewScreen_extra"
    private const val ROUTE = "TransferringDrivingProfilePaymentWebViewScreen"
    override val destination: String = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: TransferringDrivingProfilePaymentWebViewScreenExtra
    ) {
        // The value is set before navigate, and getExtraArg looks it up with
        // getValueFromPreviousBackStack by the same ARG_EXTRA key.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addTransferringDrivingProfilePaymentWebViewScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(route = destination) {
            // This screen gets no back callback, only the next callback built from the latest
            // navController.
            val currentNavController by rememberUpdatedState(navController)

            // A missing extra leaves the destination empty instead of showing the web view.
            val extra = getExtraArg(currentNavController) ?: return@composable
            TransferringDrivingProfilePaymentWebViewScreen(
                extra = extra,
                onClickNextButton =
                navigateToPaymentResultScreenCallback(currentNavController, extra)
            )
        }
    }

    private fun getExtraArg(navController: NavController): TransferringDrivingProfilePaymentWebViewScreenExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)

    /**
     * Returns a lambda instead of navigating directly, so the scenario check runs only when the
     * web view delivers its data. From data only paymentResultStatus is used; every other field
     * comes from extra.
     */
    private fun navigateToPaymentResultScreenCallback(
        navController: NavController,
        extra: TransferringDrivingProfilePaymentWebViewScreenExtra
    ): (TransferringDrivingProfilePaymentWebViewData) -> Unit = { data ->

        val resultExtra: TransferringDrivingProfilePaymentResultScreenExtra? = when (extra.scenarioEnum) {
            // Transfer to another emirate needs no shipping details, so this branch always
            // produces a non-null extra.
            TransferringDrivingLicenseScenarioEnum.TRANSFERRING_DRIVER_LICENSE_TO_OTHER_EMIRATES -> {
                TransferringDrivingProfilePaymentResultScreenExtra.TransferringDriverLicenseToOtherEmirateExtra(
                    paymentResultStatus = data.paymentResultStatus,
                    rtaPaymentReference = extra.invoiceSummaryData.rtaPaymentReference,
                    totalAmount = extra.invoiceSummaryData.totalAmount,
                    selectedPaymentMethod = extra.paymentMethodsData.selectedPaymentMethod,
                    guestLicensingAuth = extra.guestLicensingAuth
                )
            }

            TransferringDrivingLicenseScenarioEnum.TRANSFERRING_DRIVER_LICENSE_TO_DUBAI -> {
                // For Dubai, a null shippingDetails makes let return null. For example,
                // TRANSFERRING_DRIVER_LICENSE_TO_DUBAI with shippingDetails = null gives
                // resultExtra = null, so the parent back stack is popped below.
                extra.shippingDetails?.let { shippingDetails ->
                    TransferringDrivingProfilePaymentResultScreenExtra.TransferringDriverLicenseToDubaiExtra(
                        paymentResultStatus = data.paymentResultStatus,
                        rtaPaymentReference = extra.invoiceSummaryData.rtaPaymentReference,
                        totalAmount = extra.invoiceSummaryData.totalAmount,
                        selectedPaymentMethod = extra.paymentMethodsData.selectedPaymentMethod,
                        guestLicensingAuth = extra.guestLicensingAuth,
                        shippingDetails = shippingDetails
                    )
                }
            }

            else -> null.debugNotAllowedAccess()
        }

        // Without a result extra (e.g. missing shipping details) leave the payment flow instead
        if (resultExtra != null) {
            // The result route receives the scenario-specific extra built above, including the
            // payment status reported by the web view.
            TransferringDrivingProfilePaymentResultScreenRoute.navigateTo(navController, resultExtra)
        } else {
            NavControllerUtils.popBackStackOfParent(navController)
        }
    }
}
