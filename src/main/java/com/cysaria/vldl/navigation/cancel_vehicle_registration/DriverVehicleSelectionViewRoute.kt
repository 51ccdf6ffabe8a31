/*
 * Adds the driver-vehicle selection screen of the cancel-registration flow to the nav graph.
 * navigateTo saves a CancelVehicleRegistrationScreenExtra in the caller's back stack entry and
 * then navigates. The screen reads that value back from the entry below it, and its next button
 * passes the screen's value on to ConfirmDriverDetailViewRoute.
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
import com.cysaria.vldl.cancel_vehicle_registration.driverDetail.DriverDetailForVehicleView

object DriverVehicleSelectionViewRoute : CancelVehicleRegistrationMainScreenNavRoute {

    private const val ROUTE = "driver_vehicle_selection_view_for_cancel_registration"
    /**
     * The key is the route plus "_extra", here
     * "driver_vehicle_selection_view_for_cancel_registration_extra", so each destination's extra
     * has its own slot.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"

    override val destination get() = ROUTE

    override fun navigateTo(navController: NavController, extra: CancelVehicleRegistrationScreenExtra) {
        // This must run before navigate: once the new destination is pushed, this entry becomes
        // the previous entry, which is where getExtraArg looks.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(route = destination)
    }

    internal fun NavGraphBuilder.addDriverVehicleSelectionViewForCancelRegistrationToNavGraph(
        navController: NavHostController
    ) {
        composable(route = destination, arguments = arguments) {
            // Keeps the click lambdas bound to the latest controller passed in across
            // recompositions.
            val currentNavController by rememberUpdatedState(navController)
            // With no stored extra, the composable returns before drawing anything, so the view
            // never gets a null extra.
            DriverDetailForVehicleView(
                onClickBackButton = {
                    currentNavController.navigateUp()
                },
                onClickNextButton = {
                    ConfirmDriverDetailViewRoute.navigateTo(
                        navController = currentNavController,
                        extra = it
                    )
                },
                extra = getExtraArg(currentNavController) ?: return@composable,
            )
        }
    }

    /**
     * Because the cast is nullable, an absent value gives null instead of throwing.
     */
    fun getExtraArg(navController: NavController): CancelVehicleRegistrationScreenExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA) as CancelVehicleRegistrationScreenExtra?
}
