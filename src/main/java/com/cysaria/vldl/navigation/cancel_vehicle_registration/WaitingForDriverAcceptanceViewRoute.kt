/*
 * Registers the waiting-for-driver-acceptance screen of the cancel-registration flow and navigates
 * to it. navigateTo writes the extra under ARG_EXTRA with setValueInCurrentBackStack and then
 * navigates. The composable reads the extra back under the same key with
 * getValueFromPreviousBackStack and passes it, with the controller, to
 * WaitingForDrivingAcceptanceView.
 */
package com.cysaria.vldl.navigation.cancel_vehicle_registration

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils.getValueFromPreviousBackStack
import com.cysaria.common.utils.NavControllerUtils.setValueInCurrentBackStack
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationMainScreenNavRoute
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.waitingForDriverAcceptance.WaitingForDrivingAcceptanceView

object WaitingForDriverAcceptanceViewRoute :
    CancelVehicleRegistrationMainScreenNavRoute {

    private const val ROUTE = "waiting_for_driver_acceptance_for_cancel_registration"
    override val destination: String
        get() = ROUTE

    /**
     * This resolves to "waiting_for_driver_acceptance_for_cancel_registration_extra", and the
     * writer and the reader must use this same key.
     */
    private const val ARG_EXTRA: String = "${ROUTE}_extra"

    override fun navigateTo(
        navController: NavController,
        extra: CancelVehicleRegistrationScreenExtra
    ) {
        // The write comes before navigate, while the caller's entry is still the current one.
        navController.setValueInCurrentBackStack(ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addPWaitingForDriverAcceptanceForCancelRegistrationToNavGraph(navController: NavHostController) {
        composable(route = destination, arguments = arguments) {
            // This keeps the lambda using the latest controller passed in across recompositions.
            val currentNavController by rememberUpdatedState(navController)
            // With no stored extra, the lambda returns early and the destination shows nothing.
            val cancelRegistrationExtra = getExtraArg(currentNavController) ?: return@composable
            WaitingForDrivingAcceptanceView(
                extra = cancelRegistrationExtra,
                navController = currentNavController
            )
        }
    }

    private fun getExtraArg(navController: NavController): CancelVehicleRegistrationScreenExtra? {
        return navController.getValueFromPreviousBackStack(ARG_EXTRA)
    }
}
