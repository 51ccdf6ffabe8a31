/*
 * Registers and opens the step where the user chooses a shipping method in the cancellation flow.
 * It uses the same hand-off as the main screen route: navigateTo stores the extra under ARG_EXTRA
 * before navigating to ROUTE, and getExtraArg reads it back when the destination composes. The
 * screen's next button then branches on selectedShippingMethodId, sending its data either to the
 * shipping-agent route or to the driver vehicle selection route.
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
import com.cysaria.vldl.cancel_vehicle_registration.chooseDestination.ChooseDestinationForCancelRegistrationScreen

internal object ChooseDestinationForCancelRegistrationRoute : CancelVehicleRegistrationMainScreenNavRoute {

    private const val ARG_EXTRA = "choose_destination_for_cancel_registration_extra"
    private const val ROUTE = "choose_destination_for_cancel_registration"

    override val destination: String
        get() = ROUTE

    override fun navigateTo(
        navController: NavController,
        extra: CancelVehicleRegistrationScreenExtra
    ) {
        // Stored first so the value is present when the destination composes and getExtraArg looks
        // it up under the same key.
        NavControllerUtils.setValueInCurrentBackStack(
            navController,
            ARG_EXTRA,
            extra
        )
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addChooseDestinationForCancelRegistrationToNavGraph(navController: NavHostController) {
        composable(route = destination, arguments) {
            // Holding the controller in updated state lets the click handlers below always
            // navigate with the newest controller passed to this builder.
            val navHostController = rememberUpdatedState(navController)
            val extra = getExtraArg(navHostController.value)
            // A missing extra leaves the destination empty, so the screen is never shown without
            // data.
            if (extra == null) return@composable

            ChooseDestinationForCancelRegistrationScreen(
                onClickNextButton = { data ->
                    when (data.selectedShippingMethodId) {
                        "SHIPPING_AGENT" -> {
                            ChooseShippingAgentForCancelRegistrationRoute.navigateTo(
                                navHostController.value,
                                data
                            )
                        }
                        "DRIVER_THE_VEHICLE" -> {
                            DriverVehicleSelectionViewRoute.navigateTo(
                                navHostController.value,
                                data
                            )
                        }
                    }
                },
                extra = extra,
                navController = navHostController.value
            )
        }
    }

    private fun getExtraArg(navController: NavController): CancelVehicleRegistrationScreenExtra? {
        // The nullable cast turns a missing value into null, but a stored value of the wrong type
        // throws ClassCastException.
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            ARG_EXTRA
        ) as CancelVehicleRegistrationScreenExtra?
    }
}
