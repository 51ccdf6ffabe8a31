/*
 * Registers the plate-selection step of cancelling a vehicle registration as a Compose navigation
 * destination, and routes onward from it. A caller runs navigateTo, which puts the
 * CancelVehicleRegistrationScreenExtra on the current back stack entry under ARG_EXTRA and then
 * navigates. Once this screen is on top, getExtraArg reads the extra back from the previous entry.
 * The screen's next action picks the following step from the journey's active phase and passes the
 * same extra on the same way.
 */
package com.cysaria.vldl.navigation.cancel_vehicle_registration

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationMainScreenNavRoute
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1.PlateSelectionForCancellationView

object PlateSelectionForCancellationRoute : CancelVehicleRegistrationMainScreenNavRoute {
    private const val ROUTE = "plate_selection_for_cancel_registration"
    private const val ARG_EXTRA = "plate_selection_for_cancel_registration_extra"

    override val destination: String
        get() = ROUTE

    override fun navigateTo(
        navController: NavController, extra: CancelVehicleRegistrationScreenExtra
    ) {
        // The value must be stored before navigate, while the current entry is still the caller's;
        // after navigating, that entry becomes the previous one that getExtraArg reads.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addPlateSelectionForCancelRegistrationToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = destination, arguments = arguments
        ) { navBackStackEntry ->
            val currentNavController by rememberUpdatedState(navController)

            // Plate center / delivery type phases continue to service center selection
            val onClickNextButton = remember(currentNavController) {
                { data: CancelVehicleRegistrationScreenExtra ->
                    if (data.loadJourneyResponse?.activePhase.equals("SELECT_PLATE_CENTER") || data.loadJourneyResponse?.activePhase.equals("SELECT_DELIVERY_TYPE")) {
                        ChooseServiceCenterViewRoute.navigateTo(currentNavController, data)
                    }else{
                        // Reached for any other phase and also when loadJourneyResponse is null,
                        // since Kotlin's nullable equals gives false for null against these
                        // strings; for example, "SELECT_DELIVERY_TYPE" goes to service center
                        // selection, while null comes here.
                        ReviewAndSignatureScreenRoute.navigateTo(currentNavController, data)
                    }
                }
            }
            val extra = getExtraArg(currentNavController)
            // If no extra is found, nothing is drawn for this destination.
            if (extra != null) {
                PlateSelectionForCancellationView(
                    onClickNextButton=onClickNextButton,
                    extra = extra,
                    navController = navController
                )
            }
        }
    }

    internal fun getExtraArg(navController: NavController): CancelVehicleRegistrationScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
    }
}
