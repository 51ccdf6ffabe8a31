/*
 * Registers the payment summary step of the expired-ten-years renewal flow and passes data into it
 * and out of it. A caller uses navigateTo, which stores the screen's extra on the caller's own
 * back stack entry and then navigates. The destination composable reads that extra back from the
 * previous entry through getArg and shows the screen only when it is found. The screen's next
 * action bundles its result with the auth and driver details from this extra and forwards them to
 * the payment methods route in the same way.
 */
package com.cysaria.vldl.navigation.driverLicenseNew

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentMethods.RenewDriverLicenseExpired10YearsPaymentMethodsScreenExtra
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentSummary.RenewDriverLicenseExpired10YearsPaymentSummaryScreen
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentSummary.RenewDriverLicenseExpired10YearsPaymentSummaryScreenExtra

object RenewDriverLicenseExpired10YearsPaymentSummaryScreenRoute : NavigationCommand {

    private const val ROUTE = "RenewDriverLicenseExpired10YearsPaymentSummaryScreenRoute"
    override val destination = ROUTE
    private const val ARG_EXTRA =
        "RenewDriverLicenseExpired10YearsPaymentSummaryScreenRoute_extra"

    fun navigateTo(
        navController: NavController,
        extra: RenewDriverLicenseExpired10YearsPaymentSummaryScreenExtra,
        ) {
        // The value has to be stored before navigate, because once navigation happens the caller's
        // entry becomes the previous entry, which is where getArg looks.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addRenewDriverLicenseExpired10YearsPaymentSummaryScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(destination, arguments) {
            val currentNavController by rememberUpdatedState(navController)
            // If no extra is found, the run block is skipped and the destination renders nothing.
            getArg(currentNavController)?.run {

                RenewDriverLicenseExpired10YearsPaymentSummaryScreen(
                    extra = this,
                    onClickBackButton = { currentNavController.navigateUp() },
                    onClickNextButton = { data ->
                        RenewDriverLicenseExpired10YearsPaymentMethodsScreenRoute.navigateTo(
                            currentNavController,
                            RenewDriverLicenseExpired10YearsPaymentMethodsScreenExtra(
                                data,
                                this.guestLicensingAuth,
                                this.shortDriverInfoDetails
                            )
                        )
                    })

            }
        }
    }

    private fun getArg(navController: NavController):
            RenewDriverLicenseExpired10YearsPaymentSummaryScreenExtra? {
        // If the stored value has a different type, this cast throws ClassCastException instead of
        // returning null.
        val returnArg = NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            ARG_EXTRA
        ) as RenewDriverLicenseExpired10YearsPaymentSummaryScreenExtra?
        return returnArg
    }
}
