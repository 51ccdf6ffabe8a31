/*
 * Registers and opens the payment-pending screen of the vehicle registration cancellation flow.
 * navigateTo puts the extra on the current back stack entry under ARG_EXTRA and then pushes ROUTE.
 * The composable built by addPaymentPendingViewForCancelRegistrationToNavGraph fetches it from the
 * previous entry with the same key and passes it to PaymentPendingScreenView. ROUTE must be in the
 * graph before any call to navigateTo.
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
import com.cysaria.vldl.cancel_vehicle_registration.payment.paymentWebView.paymentCancelScreen.PaymentPendingScreenView

internal object PaymentPendingViewScreenRoute : CancelVehicleRegistrationMainScreenNavRoute {
    /**
     * Used by both navigateTo and getExtraArg. Changing it on one side only would leave the
     * pending screen without data.
     */
    private const val ARG_EXTRA = "payment_pending_view_for_cancel_registration_extra"

    private const val ROUTE = "payment_pending_view_for_cancel_registration"

    override val destination: String
        get() = ROUTE

    override fun navigateTo(
        navController: NavController,
        extra: CancelVehicleRegistrationScreenExtra
    ) {
        // Stored first, so that after navigate the entry holding the extra is the one directly
        // below ROUTE.
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController,
            key = ARG_EXTRA,
            value = extra
        )
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addPaymentPendingViewForCancelRegistrationToNavGraph(
        navController: NavHostController
    ) {
        composable(route = ROUTE, arguments = arguments) {
            // The delegated state keeps the screen using the current navController when
            // recomposition passes a new one.
            val currentNavController by rememberUpdatedState(navController)
            // A null extra makes the destination render empty, for example when the previous entry
            // lacks the key.
            val extra = getExtraArg(currentNavController)
                ?: return@composable

            PaymentPendingScreenView(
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
