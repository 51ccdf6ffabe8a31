/*
 * Registers and opens the application summary destination, using the same hand-off as the payment
 * web view route. navigateTo puts the extra on the entry being left and then navigates. The
 * composable reads the extra back and passes it, together with a Hilt view model, to
 * InternationalDrivingLicenseSummaryScreen.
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
import com.cysaria.vldl.international_driver_license.summary.InternationalDrivingLicenseSummaryScreen

object InternationalDrivingLicenseSummaryScreenRoute : NavigationCommand {

    private const val ROUTE = "international_driving_license_summary_screen"

    private const val ARG_EXTRA = "${ROUTE}_arg_extra"

    fun navigateTo(
        navController: NavController,
        extra: InternationalDrivingLicenseSummaryExtra
    ) {
        // Set before navigating so the extra belongs to the entry that becomes the previous one,
        // which is where getArgExtra looks.
        navController.setValueInCurrentBackStack(ARG_EXTRA, extra)
        navController.navigate(destination)
    }

    override val destination: String
        get() = ROUTE

    /**
     * This is a NavGraphBuilder extension, so it is called inside a graph builder block, unlike
     * the payment route's function, which takes the builder as a parameter.
     */
    internal fun NavGraphBuilder.addInternationalDrivingLicenseSummaryScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(route = destination) {
            // A missing extra leaves this destination empty rather than showing the summary with
            // no application data.
            val extra = getArgExtra(navController) ?: return@composable
            InternationalDrivingLicenseSummaryScreen(
                navController,
                hiltViewModel<InternationalDrivingLicenseViewModel>(),
                guestLicensingAuth = extra.guestLicensingAuth,
                applicationReference = extra.applicationReferenceNumber,
                verify = extra.verify,
                centerCode = extra.centerCode,
                addressDetailsData = extra.addressDetails,
                expectedDelivery = extra.expectedDelivery,
            )
        }
    }

    // Reads the extra that navigateTo stored on the calling screen's back stack entry
    private fun getArgExtra(navController: NavController): InternationalDrivingLicenseSummaryExtra? {
        return navController.getValueFromPreviousBackStack(ARG_EXTRA)
    }
}
