/*
 * Registers and opens the transfer-to-another-emirate step of the cancel-registration flow.
 * navigateTo saves the extra under ARG_EXTRA with NavControllerUtils before navigating to ROUTE,
 * and the composable added by the builder extension reads it back through getExtraArg. From that
 * screen, the next button passes its data on to PlateSelectionForCancellationRoute.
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
import com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates.TransferToOtherEmiratesViewScreen

object TransferToAnotherEmiratesViewRoute : CancelVehicleRegistrationMainScreenNavRoute {

    private const val ARG_EXTRA = "transfer_to_another_emirates_for_cancel_registration_extra"

    private const val ROUTE = "transfer_to_another_emirates_for_cancel_registration"

    override val destination: String = ROUTE

    override fun navigateTo(navController: NavController, extra: CancelVehicleRegistrationScreenExtra) {
        // The order matters: the value must be set while the calling screen is still current,
        // because getExtraArg reads it from the entry below this destination.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addTransferToAnotherEmiratesForCancelRegistrationToNavGraph(navController: NavHostController) {
        composable(destination, arguments) {

            val currentNavController by rememberUpdatedState(newValue = navController)
            // A missing extra ends the composable early, so the screen shows nothing.
            val extra = getExtraArg(currentNavController) ?: return@composable
            TransferToOtherEmiratesViewScreen(
                onClickNextButton = { data->
                    PlateSelectionForCancellationRoute.navigateTo(currentNavController, data)
                                    },
                extra = extra,
                navController = currentNavController
            )
        }
    }

    internal fun getExtraArg(navController: NavController): CancelVehicleRegistrationScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA) as CancelVehicleRegistrationScreenExtra?
    }

}
