/*
 * Registers the destination that shows the vehicle-plate selection screen and passes it a
 * CancelVehicleRegistrationScreenExtra through the back stack instead of the route string.
 * navigateTo stores the extra under a private key and then navigates. The composable reads it back
 * with getExtraArg and draws nothing when it is missing. The screen's next callback picks the
 * following route from the extra's serviceType.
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
import com.cysaria.vldl.cancel_vehicle_registration.selectVehiclePlates.SelectVehiclePlateScreen

object SelectVehiclePlateViewRoute : CancelVehicleRegistrationMainScreenNavRoute {
    private const val ARG_EXTRA =
        "select_vehicle_plate_registration_main_screen_extra"

    private const val ROUTE =
        "select_vehicle_plate_registration_main_screen"

    override val destination: String
        get() = ROUTE

    override fun navigateTo(
        navController: NavController,
        extra: CancelVehicleRegistrationScreenExtra
    ) {
        // The extra is stored before navigate runs, so it sits on the entry that getExtraArg later
        // reads through getValueFromPreviousBackStack; swapping the two calls would break that
        // hand-off.
        NavControllerUtils.setValueInCurrentBackStack(
            navController,
            ARG_EXTRA,
            extra
        )

        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addSelectVehiclePlateVehicleRegistrationMainScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(ROUTE) {
            // rememberUpdatedState makes the callbacks below use the latest navController passed
            // in on recomposition.
            val currentNavController by rememberUpdatedState(
                newValue = navController
            )

            // When no extra is found under ARG_EXTRA, for example because the route was opened
            // without navigateTo, the composable returns early and leaves the destination blank.
            val extra = getExtraArg(
                navController = currentNavController
            ) ?: return@composable

            SelectVehiclePlateScreen(
                onClickBackButton = {
                    currentNavController.navigateUp()
                },
                onClickNextButton = { registrationScreenExtra ->
                    if (registrationScreenExtra.serviceType == "POSSESSIONS") {
                        // Only the exact string "POSSESSIONS" reaches plate selection; any other
                        // serviceType, including "possessions" in lower case, goes to
                        // ChooseServiceForCancelRegistrationScreenRoute.
                        PlateSelectionForCancellationRoute.navigateTo(
                            currentNavController,
                            registrationScreenExtra
                        )
                    } else {
                        ChooseServiceForCancelRegistrationScreenRoute.navigateTo(
                            currentNavController,
                            registrationScreenExtra
                        )
                    }


                },
                extra = extra,
            )

        }
    }

    /**
     * Returns null when nothing is stored under ARG_EXTRA, which the composable treats as "render
     * nothing".
     */
    private fun getExtraArg(navController: NavController): CancelVehicleRegistrationScreenExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController,
            key = ARG_EXTRA
        )
}
