/*
 * Registers and opens the payment-cancel screen of the vehicle registration cancellation flow.
 * navigateTo stores the caller's extra under ARG_EXTRA on the current back stack entry, then
 * navigates to ROUTE. The composable added by addPaymentCancelViewForCancelRegistrationToNavGraph
 * reads that extra back from the previous entry and hands it to PaymentCancelScreenView. The graph
 * builder must have added ROUTE before navigateTo is called.
 */
package com.cysaria.vldl.navigation.cancel_vehicle_registration

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationMainScreenNavRoute
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.payment.paymentWebView.paymentCancelScreen.PaymentCancelScreenView

internal object PaymentCancelViewScreenRoute : CancelVehicleRegistrationMainScreenNavRoute {
    /**
     * The write in navigateTo and the read in getExtraArg must use this same key, or the screen
     * never receives its extra.
     */
    private const val ARG_EXTRA = "payment_cancel_view_for_cancel_registration_extra"

    private const val ROUTE = "payment_cancel_view_for_cancel_registration"

    override val destination: String
        get() = ROUTE

    override fun navigateTo(
        navController: NavController,
        extra: CancelVehicleRegistrationScreenExtra
    ) {
        // The write comes before navigate, so the extra sits on the entry that becomes the
        // previous one once ROUTE is pushed.
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController,
            key = ARG_EXTRA,
            value = extra
        )
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addPaymentCancelViewForCancelRegistrationToNavGraph(
        navController: NavHostController
    ) {
        composable(route = ROUTE, arguments = arguments) {
            // rememberUpdatedState keeps the latest navController across recompositions without
            // restarting the destination.
            val currentNavController by rememberUpdatedState(navController)
            // If no extra is found under the key, the destination draws nothing instead of
            // failing.
            val extra = getExtraArg(currentNavController)
                ?: return@composable

            PaymentCancelScreenView(
                navController = currentNavController,
                extra = extra
            )
        }
    }

    private fun getExtraArg(navController: NavController): CancelVehicleRegistrationScreenExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController,
            key = ARG_EXTRA
        )
}
