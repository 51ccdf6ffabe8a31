/*
 * Registers and opens the main screen of the vehicle-registration cancellation flow. navigateTo
 * stores the extra through NavControllerUtils under ARG_EXTRA, then navigates to ROUTE. When that
 * destination composes, getExtraArg reads the value back with the same key and passes it to
 * CancelVehicleRegistrationScreen, whose next button sends its data on to
 * SelectVehiclePlateViewRoute.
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
import com.cysaria.vldl.cancel_vehicle_registration.main.CancelVehicleRegistrationScreen

internal object CancelVehicleRegistrationMainScreenRoute : CancelVehicleRegistrationMainScreenNavRoute {

    private const val ARG_EXTRA = "cancel_vehicle_registration_main_screen_extra"
    private const val ROUTE = "cancel_vehicle_registration_main_screen"

    override val destination: String
        get() = ROUTE

    override fun navigateTo(
        navController: NavController,
        extra: CancelVehicleRegistrationScreenExtra
    ) {
        // The extra is stored before navigate so it is already there when the new destination
        // first composes and calls getExtraArg.
        NavControllerUtils.setValueInCurrentBackStack(
            navController,
            ARG_EXTRA,
            extra
        )
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addCancelVehicleRegistrationMainScreenToNavGraph(navController: NavHostController) {
        composable(route = destination, arguments) {
            // The callbacks read navHostController.value, so they use the latest controller passed
            // in, not the one captured on first composition.
            val navHostController = rememberUpdatedState(navController)
            val extra = getExtraArg(navHostController.value)
            // Without an extra the destination draws nothing.
            if (extra == null) return@composable

            CancelVehicleRegistrationScreen(
                onClickBackButton = { navHostController.value.navigateUp() },
                onClickNextButton = { data ->
                    SelectVehiclePlateViewRoute.navigateTo(navHostController.value, data)
                },
                extra = extra,
                navController = navHostController.value
            )
        }
    }

    private fun getExtraArg(navController: NavController): CancelVehicleRegistrationScreenExtra? {
        // A null result stays null through the nullable cast, but a stored value of any other type
        // throws ClassCastException.
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            CancelVehicleRegistrationMainScreenRoute.ARG_EXTRA
        ) as CancelVehicleRegistrationScreenExtra?
    }
}
