/*
 * Registers the payment summary destination and passes its input between screens. navigateTo
 * stores a DubaiHealthPaymentSummaryScreenExtra through NavControllerUtils under ARG_EXTRA and
 * then navigates to the route. The composable reads that value back with getArg under the same
 * key. The next action builds a payment methods extra and hands it to
 * DubaiHealthPaymentMethodsScreenRoute, and back calls navigateUp.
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
import com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentMethods.DubaiHealthPaymentMethodsScreenExtra
import com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentSummary.DubaiHealthPaymentSummaryScreen
import com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentSummary.DubaiHealthPaymentSummaryScreenExtra

object DubaiHealthPaymentSummaryScreenRoute : NavigationCommand {

    private const val ROUTE = "DubaiHealthPaymentSummaryScreenRoute"
    override val destination: String = ROUTE
    /**
     * navigateTo stores under this key and getArg reads under it, so the two must stay equal or
     * the screen finds nothing.
     */
    private const val ARG_EXTRA = "DubaiHealthPaymentSummaryScreenRoute_extra"

    fun navigateTo(navController: NavController, extra: DubaiHealthPaymentSummaryScreenExtra) {
        // The value is stored before navigate runs, while the calling screen is still the current
        // back stack entry.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addDubaiHealthPaymentSummaryScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination,
            arguments = arguments,
        ) {
            // Holds the newest controller, so the click lambdas built below use it even after
            // recomposition.
            val currentNavController by rememberUpdatedState(navController)
            // The lambda ends with Unit so its type is () -> Unit and it does not return the
            // Boolean from navigateUp.
            val backPressed = {
                currentNavController.navigateUp()
                Unit
            }
            val extra = getArg(currentNavController)
            // If no extra was stored, nothing is drawn for this destination.
            extra?.let {
                DubaiHealthPaymentSummaryScreen(
                    dubaiHealthPaymentSummaryScreenExtra = extra,
                    onClickBackButton = backPressed,
                    onClickNextButton = {
                        DubaiHealthPaymentMethodsScreenRoute.navigateTo(
                            navController = currentNavController,
                            extra = DubaiHealthPaymentMethodsScreenExtra(
                                invoiceSummaryData = it,
                                guestLicensingAuth = extra.guestLicensingAuth,
                            )
                        )
                    }
                )
            }
        }
    }

    fun getArg(navController: NavController): DubaiHealthPaymentSummaryScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
    }

}
