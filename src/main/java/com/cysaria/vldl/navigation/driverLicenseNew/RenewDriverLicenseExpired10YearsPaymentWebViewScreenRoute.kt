/*
 * Registers the payment web view step of the expired-ten-years renewal flow. navigateTo stores the
 * extra on the caller's back stack entry and then navigates. The destination composable reads the
 * extra back from the previous entry through getExtraArg and shows the screen only when the extra
 * exists. When the screen reports completion, the back stack is popped through NavControllerUtils
 * and the learning permit dashboard opens with details taken from this extra.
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
import com.cysaria.vldl.drivingLicenseNew.learningFile.dashboard.LearningPermitDashboardScreenExtra
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentWebView.RenewDriverLicenseExpired10YearsPaymentWebViewScreen
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentWebView.RenewDriverLicenseExpired10YearsPaymentWebViewScreenExtra
import com.cysaria.vldl.navigation.drivingLearningPermit.learningPermitNew.LearningPermitDashboardScreenRoute

object RenewDriverLicenseExpired10YearsPaymentWebViewScreenRoute : NavigationCommand {
    private const val ROUTE = "RenewDriverLicenseExpired10YearsPaymentWebViewScreenRoute"
    override val destination = ROUTE
    private const val ARG_EXTRA =
        "RenewDriverLicenseExpired10YearsPaymentWebViewScreenRoute_extra"

    fun navigateTo(
        navController: NavController,
        extra: RenewDriverLicenseExpired10YearsPaymentWebViewScreenExtra
    ) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addRenewDriverLicenseExpired10YearsPaymentWebViewScreenToNavGraph(
        navController: NavHostController
    ) {
        // Unlike the summary route, no arguments list is passed here, so the extra reaches the
        // destination only through the back stack.
        composable(destination) {
            val currentNavController by rememberUpdatedState(navController)
            // currentNavController wraps the latest navController for use inside the screen
            // callbacks.
            getExtraArg(currentNavController)?.run {
                // The next action uses the captured navController rather than
                // currentNavController, and it pops before navigating, so the dashboard call runs
                // after the pop. The dashboard's reference number comes from the invoice summary's
                // journeyRefNo, while the auth comes from commonExtra and the driver details from
                // this extra.
                RenewDriverLicenseExpired10YearsPaymentWebViewScreen(
                    extra = this,
                    onClickNextButton = {
                        NavControllerUtils.popBackStackOfParent(navController)
                        LearningPermitDashboardScreenRoute.navigateTo(
                            navController,
                            LearningPermitDashboardScreenExtra(
                                guestLicensingAuth = commonExtra.guestLicensingAuth,
                                shortDriverInfoDetails = this.shortDriverInfoDetails,
                                appReferenceNoForOpenEvaluationFile = commonExtra.invoiceSummaryData.journeyRefNo
                            )
                        )
                    },
                )
            }
        }
    }

    private fun getExtraArg(navController: NavController):
            RenewDriverLicenseExpired10YearsPaymentWebViewScreenExtra? {
        // A null result leaves the destination empty, because the run block in the composable is
        // then skipped.
        val returnArg = NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController,
            key = ARG_EXTRA
        ) as RenewDriverLicenseExpired10YearsPaymentWebViewScreenExtra?
        return returnArg
    }
}
