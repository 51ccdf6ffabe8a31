/*
 * Registers the driver-detail confirmation step of cancel-registration and handles navigation to
 * it. navigateTo saves the extra under this route's key and then navigates. The composable reads
 * the extra back with getExtraArg and shows ConfirmDriverDetailsView. When the view reports Next,
 * the active phase in the extra's loaded journey response picks the next screen: plate selection
 * or waiting for driver acceptance.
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
import com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails.ConfirmDriverDetailsView

object ConfirmDriverDetailViewRoute : CancelVehicleRegistrationMainScreenNavRoute {
    private const val ROUTE: String = "confirm_driver_detail_view_for_cancel_registration"
    private const val ARG_EXTRA = "confirm_driver_detail_view_for_cancel_registration_extra"

    override val destination: String = "$ROUTE"

    /**
     * Saving comes first so that, once navigate pushes the new entry, the caller's entry holds the
     * extra as the previous back stack entry.
     */
    override fun navigateTo(navController: NavController, extra: CancelVehicleRegistrationScreenExtra) {
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController,
            key = ARG_EXTRA,
            value = extra,
        )
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addConfirmDriverDetailViewForCancelRegistrationToNavGraph(
        navController: NavHostController,
    ) {
        composable(
            route = destination,
            arguments = arguments,
        ) {
            // rememberUpdatedState lets the callbacks below read the latest controller passed in,
            // not the one captured at first composition.
            val currentNavController by rememberUpdatedState(navController)

            // "CURRENT_PLATE_ACTION" leads to plate selection and "WAITING_DRIVER_CONFIRMATION"
            // leads to the waiting screen. For any other phase, or a null response, neither branch
            // runs and the user stays on this screen.
            val onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit = { data ->
                val profile = data.loadJourneyResponse

                val phase = profile?.activePhase
                if (phase == "CURRENT_PLATE_ACTION") {
                    PlateSelectionForCancellationRoute.navigateTo(
                        navController,
                        data,
                    )
                } else if (phase == "WAITING_DRIVER_CONFIRMATION") {
                    WaitingForDriverAcceptanceViewRoute.navigateTo(
                        currentNavController,
                        data,
                    )
                }
            }

            getExtraArg(currentNavController)?.let { extra ->
                ConfirmDriverDetailsView(
                    onClickNextButton = onClickNextButton,
                    extra = extra,
                    navController = currentNavController,
                )
            }
        }
    }

    /**
     * Reads with the same ARG_EXTRA key that navigateTo wrote and returns null when nothing was
     * stored, in which case no view is rendered.
     */
    internal fun getExtraArg(navController: NavController): CancelVehicleRegistrationScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack<CancelVehicleRegistrationScreenExtra>(
            navController,
            ARG_EXTRA,
        )
    }

}
