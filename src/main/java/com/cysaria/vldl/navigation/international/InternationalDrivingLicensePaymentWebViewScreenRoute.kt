/*
 * Registers and opens the payment web view destination. navigateTo stores the extra on the back
 * stack entry being left, then moves to the fixed route. When the destination is composed, the
 * graph entry reads that extra back and hands its fields to
 * InternationalDrivingLicensePaymentWebViewScreen, so navigateTo must be the way this screen is
 * reached.
 */
package com.cysaria.vldl.navigation.international

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils.getValueFromPreviousBackStack
import com.cysaria.common.utils.NavControllerUtils.setValueInCurrentBackStack
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.international_driver_license.payment.InternationalDrivingLicensePaymentWebViewScreen

object InternationalDrivingLicensePaymentWebViewScreenRoute : NavigationCommand {

    private const val ROUTE = "international_driving_license_payment_web_view_screen"

    /**
     * The key is the route plus a suffix, for example
     * international_driving_license_payment_web_view_screen_arg_extra, so each route's extra has
     * its own slot.
     */
    private const val ARG_EXTRA = "${ROUTE}_arg_extra"

    fun navigateTo(
        navController: NavController,
        extra: InternationalDrivingLicensePaymentWebViewExtra
    ) {
        // This is stored before navigate so it sits on the entry that stays below the new one;
        // after navigate the current entry would be the destination itself.
        navController.setValueInCurrentBackStack(ARG_EXTRA, extra)
        navController.navigate(destination)
    }

    /**
     * The route has no path arguments, so the destination is the bare route and all data travels
     * through the back stack.
     */
    override val destination: String
        get() = ROUTE

    internal fun addInternationalDrivingLicensePaymentWebViewScreenToNavGraph(
        navGraphBuilder: NavGraphBuilder,
        navController: NavHostController
    ) {
        navGraphBuilder.composable(route = destination) {
            // If no extra is found, the destination draws nothing instead of opening the screen
            // with missing data.
            val extra = getArgExtra(navController) ?: return@composable
            InternationalDrivingLicensePaymentWebViewScreen(
                webViewUrl = extra.webViewUrl,
                paymentMethod = extra.paymentMethod,
                sendForPaymentRequest = extra.sendForPaymentRequest,
                auth = extra.guestLicensingAuth,
                navController = navController,
                centerCode = extra.centerCode,
                addressDetailsData = extra.addressDetailsJson,
                expectedDelivery = extra.expectedDelivery,
                email = extra.email,
            )

        }
    }

    // Reads the extra that navigateTo stored on the calling screen's back stack entry
    private fun getArgExtra(navController: NavController): InternationalDrivingLicensePaymentWebViewExtra? {
        return navController.getValueFromPreviousBackStack(ARG_EXTRA)
    }

}
