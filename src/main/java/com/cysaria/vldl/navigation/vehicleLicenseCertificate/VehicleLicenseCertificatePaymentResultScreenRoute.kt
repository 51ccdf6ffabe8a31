/*
 * Registers the payment result destination in a Compose navigation graph and passes its data
 * through the back stack instead of the route string. navigateTo must run first: it stores the
 * extra on the current entry and then navigates. The destination composable later reads the extra
 * back from the previous entry and renders the result screen.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.vehicle_license_certificate.payment.result.VehicleLicenseCertificatePaymentResultScreen

object VehicleLicenseCertificatePaymentResultScreenRoute : NavigationCommand {

    private const val ARG_EXTRA = "VehicleLicenseCertificatePaymentResultScreenRouteextra"

    private const val ROUTE = "VehicleLicenseCertificatePaymentResultScreenRoute"
    /**
     * Same string as ROUTE, so navigate(ROUTE) reaches the composable registered under
     * destination.
     */
    override val destination: String = "VehicleLicenseCertificatePaymentResultScreenRoute"


    fun navigateTo(
        navController: NavController,
        extra: VehicleLicenseCertificatePaymentResultScreenRouteExtra
    ) {
        // Stored before navigate so the value sits on the entry that becomes the previous entry
        // once the result screen is pushed.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(
            ROUTE
        )
    }


    /**
     * add to nav graph builder
     */
    internal fun NavGraphBuilder.addPaymentResultScreenToNavGraph(navController: NavHostController) {
        composable(
            destination,
            arguments = this@VehicleLicenseCertificatePaymentResultScreenRoute.arguments
        ) {
            val updatedNavController by rememberUpdatedState(navController)
            // If nothing was stored, for example when the route is opened without navigateTo, the
            // composable emits no UI.
            val extra = getArg(updatedNavController) ?: return@composable
            // Done leaves the result by navigating to the service details destination.
            val onDoneClicked = {
                navController.navigate(ServicesDirection.serviceDetails.destination)
            }
            VehicleLicenseCertificatePaymentResultScreen(
                extra,
                onDoneClicked = onDoneClicked,
                navController = navController,
            )
        }
    }

    /**
     * reads the extra stored by navigateTo
     */
    private fun getArg(navController: NavController): VehicleLicenseCertificatePaymentResultScreenRouteExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack<VehicleLicenseCertificatePaymentResultScreenRouteExtra>(
            navController,
            ARG_EXTRA
        )

    }


}
