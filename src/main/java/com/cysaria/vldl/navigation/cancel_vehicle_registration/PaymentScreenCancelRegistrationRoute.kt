/*
 * Registers and opens the payment screen of the vehicle registration cancellation flow, and chains
 * it to the next step. navigateTo stores the extra under ARG_EXTRA on the current back stack entry
 * before pushing ROUTE. The composable reads the extra from the previous entry and gives it to
 * PaymentScreenForCancelRegistration, together with onClickNextButton. That callback forwards
 * whatever extra the screen supplies to PaymentScreenWebViewCancelRegistrationRoute.navigateTo,
 * which repeats the same store-then-navigate handoff for the web view step.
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
import com.cysaria.vldl.cancel_vehicle_registration.payment.PaymentScreenForCancelRegistration

internal object PaymentScreenCancelRegistrationRoute : CancelVehicleRegistrationMainScreenNavRoute {
    /**
     * The key links the store in navigateTo to the lookup in getExtraArg. Both must match for the
     * extra to arrive.
     */
    private const val ARG_EXTRA = "payment_screen_for_cancel_registration_extra"

    private const val ROUTE = "payment_screen_for_cancel_registration"

    override val destination: String
        get() = ROUTE

    override fun navigateTo(
        navController: NavController,
        extra: CancelVehicleRegistrationScreenExtra
    ) {
        // Must precede navigate. Otherwise the extra would land on an entry that is not the one
        // read as previous by the destination.
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController,
            key = ARG_EXTRA,
            value = extra
        )
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addPaymentScreenViewForCancelRegistrationToNavGraph(
        navController: NavHostController
    ) {
        composable(route = ROUTE, arguments = arguments) {
            // The delegate keeps the latest navController, so onClickNextButton navigates with the
            // current controller.
            val currentNavController by rememberUpdatedState(navController)
            // The screen may pass a changed extra here. The web view route receives that data
            // rather than the extra read below.
            val onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit = { data ->
                PaymentScreenWebViewCancelRegistrationRoute.navigateTo(
                    navController = currentNavController,
                    extra = data
                )
            }
            // Without an extra the screen renders nothing and onClickNextButton is never wired.
            val extra = getExtraArg(currentNavController)
                ?: return@composable

            PaymentScreenForCancelRegistration(
                navController = currentNavController,
                extra = extra,
                onClickNextButton = onClickNextButton
            )
        }
    }

    /**
     * Reads from the previous entry because navigateTo wrote to the entry that was current before
     * ROUTE was pushed. It returns null when the key is absent.
     */
    private fun getExtraArg(navController: NavController): CancelVehicleRegistrationScreenExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController,
            key = ARG_EXTRA
        )
}
