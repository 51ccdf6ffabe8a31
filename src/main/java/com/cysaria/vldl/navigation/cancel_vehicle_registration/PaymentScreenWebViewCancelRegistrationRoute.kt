/*
 * Shows the cancel-registration payment web view and passes its data through the back stack
 * instead of through route arguments. navigateTo stores the extra on the entry that is current
 * before it navigates. The destination's composable reads the extra back with getExtraArg and
 * hands it to the web view screen.
 */
package com.cysaria.vldl.navigation.cancel_vehicle_registration

import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationMainScreenNavRoute
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.payment.paymentWebView.CancelRegistrationPaymentWebviewScreen

object PaymentScreenWebViewCancelRegistrationRoute: CancelVehicleRegistrationMainScreenNavRoute {
    private const val ROUTE = "payment_screen_web_view_for_cancel_registration"
    /**
     * navigateTo writes the extra under this key and getExtraArg reads it under the same key, so
     * both must stay in step.
     */
    private const val ARG_EXTRA = "payment_screen_web_view_for_cancel_registration_extra"
    override val destination: String
        get() = ROUTE

    override fun navigateTo(
        navController: NavController,
        extra: CancelVehicleRegistrationScreenExtra
    ) {
        // This must run before navigate, because afterwards the current entry is the new
        // destination.
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController,
            key = ARG_EXTRA,
            value = extra
        )
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addPaymentScreenWebViewForCancelRegistrationToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = destination,
            arguments = arguments,
        ) { navBackStackEntry ->

            val navControllerState = rememberUpdatedState(newValue = navController)

            // With no stored extra, for example when this route is reached without navigateTo,
            // nothing is drawn.
            val navArgs = getExtraArg(navController = navControllerState.value) ?: return@composable

            CancelRegistrationPaymentWebviewScreen(
                extra = navArgs,
                navController = navControllerState.value
            )


        }
    }



    internal fun getExtraArg(
        navController: NavController
    ): CancelVehicleRegistrationScreenExtra? {
        // A null result passes the nullable cast, but a value of another type would throw
        // ClassCastException.
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController,
            key = ARG_EXTRA
        ) as CancelVehicleRegistrationScreenExtra?
    }
}
