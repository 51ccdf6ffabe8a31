/*
 * Registers the payment web view destination and passes its data through back stack entries rather
 * than route arguments. navigateTo writes the extra to the current entry and then navigates. The
 * destination reads the extra back from the previous entry and shows the web view screen. When
 * that screen calls back with its result, the destination forwards the same data plus the web view
 * result to the payment result route.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.vehicle_license_certificate.payment.webview.VehicleLicenseCertificatePaymentWebViewData
import com.cysaria.vldl.vehicle_license_certificate.payment.webview.VehicleLicenseCertificatePaymentWebViewScreen

object VehicleLicenseCertificatePaymentWebViewScreenRoute : NavigationCommand {
    private const val ROUTE = "VehicleLicenseCertificatePaymentWebViewScreenRoute"

    override val destination: String = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: VehicleLicenseCertificatePaymentWebViewScreenRouteExtra
    ) {
        // This must run before navigate: once ROUTE is pushed, the entry written here becomes the
        // previous entry that getArg reads.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addPaymentWebViewScreenToNavGraph(navController: NavHostController) {
        composable(
            destination, arguments
        ) {
            val currentNavController by rememberUpdatedState(navController)
            // If the previous entry holds no extra, the destination draws nothing.
            val arg = getArg(currentNavController) ?: return@composable
            // A null certificate name or code becomes an empty string in the result extra; every
            // other field is passed on as it is.
            val onClickNextButton: (VehicleLicenseCertificatePaymentWebViewData) -> Unit = {
                VehicleLicenseCertificatePaymentResultScreenRoute.navigateTo(
                    navController, VehicleLicenseCertificatePaymentResultScreenRouteExtra(
                        guestLicensingAuth = arg.guestLicensingAuth,
                        paymentSummaryData = arg.paymentSummaryData,
                        paymentMethodsData = arg.paymentMethodsData,
                        paymentWebViewData = it,
                        certificateName = arg.certificateName ?: "",
                        certificateCode = arg.certificateCode ?: "",
                        serviceCode = arg.serviceCode
                    )
                )
            }
            VehicleLicenseCertificatePaymentWebViewScreen(
                paymentSummaryData = arg.paymentSummaryData,
                paymentMethodsData = arg.paymentMethodsData,
                guestLicensingAuth = arg.guestLicensingAuth,
                onClickNextButton = onClickNextButton
            )
        }
    }

    /**
     * The writer and the reader share this key, which is ROUTE followed by the suffix extra.
     */
    private const val ARG_EXTRA = "${ROUTE}extra"

    private fun getArg(navController: NavController) =
        NavControllerUtils.getValueFromPreviousBackStack<VehicleLicenseCertificatePaymentWebViewScreenRouteExtra>(
            navController,
            ARG_EXTRA
        )
}
