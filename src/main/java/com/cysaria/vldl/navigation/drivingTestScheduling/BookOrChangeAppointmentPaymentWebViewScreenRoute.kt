/*
 * Registers and opens the payment web view screen, handing the BookOrChangeAppointmentPaymentExtra
 * over through back stack state instead of the route string. navigateTo stores the extra on the
 * entry being left, and the graph entry reads it back from what has become the previous entry.
 * Once the web view reports a payment status, the booking fields plus that status go on to the
 * success route.
 */
package com.cysaria.vldl.navigation.drivingTestScheduling

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingTestScheduling.payment.webview.BookOrChangeAppointmentPaymentWebViewScreen

internal object BookOrChangeAppointmentPaymentWebViewScreenRoute : NavigationCommand {
    private const val ROUTE = "booking_schedule_payment_screen"
    private const val EXTRA = "booking_schedule_payment_screen_extra"

    /**
     * The route has no placeholder, since the extra never travels in the path.
     */
    override val destination = ROUTE

    fun navigateTo(navController: NavController, extra: BookOrChangeAppointmentPaymentExtra) {
        // The extra is handed over through the current back stack entry, not the route
        NavControllerUtils.setValueInCurrentBackStack(navController, EXTRA, extra)
        // This must come after the store above. After navigating, the entry holding the extra
        // becomes the previous entry that getExtraArg reads.
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addBookOrChangeAppointmentPaymentWebViewScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(destination, arguments) {
            // Without a stored extra, nothing is drawn.
            val extra = navController.getExtraArg() ?: return@composable
            // The success extra copies eight booking fields and adds the reported status.
            // paymentWebViewUrl is not carried forward.
            BookOrChangeAppointmentPaymentWebViewScreen(extra = extra) { paymentStatus ->
                val extraData =
                    DrivingTestAppointmentSuccessExtra(
                        totalAmountDue = extra.totalAmountDue,
                        paymentMethod = extra.paymentMethod,
                        rtaPaymentReference = extra.rtaPaymentReference,
                        guestLicensingAuth = extra.guestLicensingAuth,
                        currentPhase = extra.currentPhase,
                        currentPhaseStatus = extra.currentPhaseStatus,
                        bookingDetails = extra.bookingDetails,
                        isAmend = extra.isAmend,
                        paymentStatus = paymentStatus
                    )
                DrivingTestAppointmentSuccessScreenRoute.navigateTo(navController, extraData)
            }
        }
    }

    /**
     * Reads the key that navigateTo wrote from the entry below this screen. The nullable cast lets
     * a missing value fall through to the graph entry's null check.
     */
    private fun NavController.getExtraArg(): BookOrChangeAppointmentPaymentExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(this, EXTRA) as BookOrChangeAppointmentPaymentExtra?
}
