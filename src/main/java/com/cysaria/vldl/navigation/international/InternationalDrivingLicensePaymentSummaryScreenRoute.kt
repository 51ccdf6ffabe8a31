/*
 * Opens the payment summary screen and passes its data through back stack state instead of route
 * arguments. navigateTo stores the extra on the caller's back stack entry and then navigates. The
 * registered composable reads the extra back from the previous entry and passes its fields, with a
 * Hilt view model, to the screen.
 */
package com.cysaria.vldl.navigation.international

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils.getValueFromPreviousBackStack
import com.cysaria.common.utils.NavControllerUtils.setValueInCurrentBackStack
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel
import com.cysaria.vldl.international_driver_license.payment.InternationalDrivingLicensePaymentSummaryScreen

object InternationalDrivingLicensePaymentSummaryScreenRoute : NavigationCommand {

    private const val ROUTE = "international_driving_license_payment_summary_screen"
    /**
     * Built from ROUTE, so the key is
     * "international_driving_license_payment_summary_screen_arg_extra".
     */
    private const val ARG_EXTRA = "${ROUTE}_arg_extra"

    fun navigateTo(
        navController: NavController,
        extra: InternationalDrivingLicensePaymentSummaryExtra
    ) {
        // This must run before navigate. The value goes on the entry that is current now, which
        // becomes the previous entry once ROUTE is on top, and that is where getArgExtra looks for
        // it.
        navController.setValueInCurrentBackStack(
            ARG_EXTRA,
            extra
        )
        navController.navigate(ROUTE)
    }

    override val destination: String = ROUTE

    internal fun addInternationalDrivingLicensePaymentSummaryScreenToNavGraph(
        navGraphBuilder: NavGraphBuilder,
        navController: NavHostController
    ) {
        navGraphBuilder.composable(route = destination) {
            val extra = getArgExtra(navController)
            // With no stored extra, such as when the route is reached without navigateTo, the
            // destination draws nothing.
            if (extra == null) return@composable
            val internationalDrivingLicenseViewModel : InternationalDrivingLicenseViewModel = hiltViewModel()
            InternationalDrivingLicensePaymentSummaryScreen(
                navController = navController,
                viewModel = internationalDrivingLicenseViewModel,
                auth = extra.guestLicensingAuth,
                applicationReferenceNumber = extra.applicationReferenceNumber,
                verify = extra.verify,
                centerCode = extra.centerCode,
                addressDetailsData = extra.addressDetails,
                expectedDelivery = extra.expectedDelivery,
                email = extra.email,
            )
        }
    }

    private fun getArgExtra(navController: NavController): InternationalDrivingLicensePaymentSummaryExtra? {
        // The nullable cast lets a missing value through as null, but it throws if a value of
        // another type is stored under the key.
        return navController.getValueFromPreviousBackStack(ARG_EXTRA) as InternationalDrivingLicensePaymentSummaryExtra?
    }
}
