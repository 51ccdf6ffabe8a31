/*
 * Registers the payment result destination and passes its data through the back stack instead of
 * the route string. navigateTo stores the extra on the current entry under ARG_EXTRA, then
 * navigates; once the new destination is current, that entry is the previous one, where
 * getArgExtra reads it back. The screen shows nothing when no extra is found.
 */
package com.cysaria.vldl.navigation.international

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel
import com.cysaria.vldl.international_driver_license.summary.InternationalDrivingLicensePaymentResultScreen

object InternationalDrivingLicensePaymentResultScreenRoute : NavigationCommand {
    override val destination: String = "international_driving_license_payment_result_screen"
    /**
     * Must stay equal to destination, because navigateTo navigates by ROUTE while the graph
     * registers destination.
     */
    private const val ROUTE = "international_driving_license_payment_result_screen"

    // Arguments
    private const val ARG_EXTRA = "international_driving_license_payment_result_screen_arg_extra"

    fun navigateTo(navController: NavController, extra: InternationalDrivingLicensePaymentResultExtra) {
        // Stored before navigating, because afterwards the current entry is the new destination,
        // not the one getArgExtra reads from.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun addInternationalDrivingLicensePaymentResultScreenToNavGraph(
        navGraphBuilder: NavGraphBuilder,
        navController: NavHostController
    ) {
        navGraphBuilder.composable(destination) {

            // Reaching this route without navigateTo leaves no extra, so nothing is composed.
            val arg = getArgExtra(navController) ?: return@composable
            val viewModel = hiltViewModel<InternationalDrivingLicenseViewModel>()

            InternationalDrivingLicensePaymentResultScreen(
                navController,
                viewModel,
                arg.sendForPaymentRequest,
                arg.paymentMethod,
                arg.guestLicensingAuth,
                arg.paymentResultStatus,
                arg.centerCode,
                arg.addressDetailsJson,
                arg.expectedDelivery,
                arg.email
            )

        }
    }

    private fun getArgExtra(navController: NavController): InternationalDrivingLicensePaymentResultExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack<InternationalDrivingLicensePaymentResultExtra>(
            navController,
            ARG_EXTRA
        )
    }
}
