/*
 * Opens the payment methods screen and hands its data over through the back stack instead of the
 * route string. navigateTo stores the extra on the caller's current entry before navigating. Once
 * the new entry is on top, getArg reads it back from the previous entry. When a method is chosen,
 * the summary, the chosen method, the guest auth and the certificate and service fields are
 * forwarded to the payment web view route.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils.getValueFromPreviousBackStack
import com.cysaria.common.utils.NavControllerUtils.setValueInCurrentBackStack
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.vehicle_license_certificate.payment.methods.VehicleLicenseCertificatePaymentMethodsScreen

object VehicleLicenseCertificatePaymentMethodsScreenRoute : NavigationCommand {
    private const val ROUTE = "VehicleLicenseCertificatePaymentMethodsScreenRoute"
    override val destination: String = ROUTE

    /**
     * The key is the route name followed by "extra", giving
     * "VehicleLicenseCertificatePaymentMethodsScreenRouteextra". It is private, so only this
     * object's navigateTo and getArg share it.
     */
    private const val ARG_EXTRA = ROUTE + "extra"

    fun navigateTo(
        navController: NavController,
        extra: VehicleLicenseCertificatePaymentMethodsScreenRouteExtra
    ) {
        // This must come before navigate. While the caller is still the current entry, it later
        // becomes the previous entry, which is exactly where getArg looks.
        navController.setValueInCurrentBackStack(ARG_EXTRA, extra)
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addPaymentMethodsScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(destination, arguments = arguments) {
            val currentNavController by rememberUpdatedState(navController)

            // With no stored extra, for example when the route is reached without navigateTo, the
            // destination renders nothing.
            val arg = getArg(currentNavController) ?: return@composable
            VehicleLicenseCertificatePaymentMethodsScreen(
                paymentSummaryData = arg.paymentSummaryData,
                guestLicensingAuth = arg.guestLicensingAuth,
                onClickBackButton = { navController.navigateUp() },
                onClickNextButton = {
                    VehicleLicenseCertificatePaymentWebViewScreenRoute.navigateTo(
                        navController = navController,
                        extra = VehicleLicenseCertificatePaymentWebViewScreenRouteExtra(
                            paymentSummaryData = arg.paymentSummaryData,
                            paymentMethodsData = it,
                            guestLicensingAuth = arg.guestLicensingAuth,
                            certificateName = arg.certificateName,
                            certificateCode = arg.certificateCode,
                            serviceCode = arg.serviceCode,
                        )
                    )
                }
            )
        }
    }


    /**
     * Reads the typed extra from the entry below the current one, so it only finds data when this
     * screen was pushed directly on top of the caller that stored it.
     */
    internal fun getArg(
        navController: NavController,
    ): VehicleLicenseCertificatePaymentMethodsScreenRouteExtra? {
        return navController.getValueFromPreviousBackStack<VehicleLicenseCertificatePaymentMethodsScreenRouteExtra>(
            ARG_EXTRA
        )
    }
}
