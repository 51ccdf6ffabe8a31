/*
 * Shows the cancel-registration payment summary, fed the same way as the other routes: navigateTo
 * stores the extra on the current back stack entry under ARG_EXTRA before navigating, and the
 * composable reads it back with getExtraArg. The summary screen receives that extra plus two
 * callbacks. Back pops this destination, and next forwards the screen's data to
 * PaymentScreenCancelRegistrationRoute.
 */
package com.cysaria.vldl.navigation.cancel_vehicle_registration

import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationMainScreenNavRoute
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.paymentSummaryStep3.PaymentSummaryScreenView

object PaymentSummaryViewScreenRoute: CancelVehicleRegistrationMainScreenNavRoute {
    private const val ROUTE = "payment_summary_view_for_cancel_registration"
    private const val ARG_EXTRA = "payment_summary_view_for_cancel_registration_extra"
    override val destination: String
        get() = ROUTE

    override fun navigateTo(
        navController: NavController,
        extra: CancelVehicleRegistrationScreenExtra
    ) {
        // The order matters: storing after navigate would attach the extra to the summary entry
        // itself, which is not where getExtraArg reads it.
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController,
            key = ARG_EXTRA,
            value = extra
        )
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addPaymentSummaryViewForCancelRegistrationToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = destination,
            arguments = arguments,
        ) { navBackStackEntry ->

            // Remembered callbacks read the latest navController through this state.
            val navControllerState = rememberUpdatedState(newValue = navController)

            // The key is the state object, which stays the same across recompositions, so the
            // lambda is built once yet still reaches the latest navController when clicked.
            val onClickBackButton = remember(navControllerState) {
                {
                    navControllerState.value.navigateUp()
                    // navigateUp returns a Boolean, so the explicit Unit keeps this callback typed
                    // as () -> Unit.
                    Unit
                }
            }

            val onClickNextButton = remember(navControllerState) {
                { data: CancelVehicleRegistrationScreenExtra ->
                    PaymentScreenCancelRegistrationRoute.navigateTo(
                        navController = navControllerState.value,
                        extra = data
                    )
                }
            }


            // Without a stored extra the destination renders nothing, and the callbacks built
            // above are never used.
            val navArgs = getExtraArg(navController = navControllerState.value) ?: return@composable


            PaymentSummaryScreenView(
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton,
                extra = navArgs
            )
        }
    }



    internal fun getExtraArg(
        navController: NavController
    ): CancelVehicleRegistrationScreenExtra? {
        // Null passes the nullable cast, but a value of another type stored under this key would
        // throw ClassCastException.
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController,
            key = ARG_EXTRA
        ) as CancelVehicleRegistrationScreenExtra?
    }
}
