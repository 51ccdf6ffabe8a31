/*
 * Registers the service-center list destination for cancelling a registration and passes it a
 * CancelVehicleRegistrationScreenExtra through the back stack. navigateTo must store the extra
 * before navigating, because the composable reads it back with getExtraArg and renders nothing if
 * it is absent. CenterScreen gets the nav controller and the extra. Its next callback logs the
 * chosen center type and forwards the extra it receives to ChooseServiceCenterViewRoute.
 */
package com.cysaria.vldl.navigation.cancel_vehicle_registration

import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationMainScreenNavRoute
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.selectServiceCenter.test.CenterScreen

object ServiceCenterListViewRoute : CancelVehicleRegistrationMainScreenNavRoute {
    private const val ARG_EXTRA =
        "service_center_list_for_cancel_registration_extra"

    private const val ROUTE =
        "service_center_list_for_cancel_registration"

    override val destination: String
        get() = ROUTE

    override fun navigateTo(
        navController: NavController,
        extra: CancelVehicleRegistrationScreenExtra
    ) {
        // The extra is set before navigate so that getExtraArg can find it once this route is
        // shown.
        NavControllerUtils.setValueInCurrentBackStack(
            navController,
            ARG_EXTRA,
            extra
        )

        navController.navigate(ROUTE)
    }


    internal fun NavGraphBuilder.addServiceCenterListForCancelRegistrationToNavGraph(
        navController: NavHostController
    ) {
        // The route also declares the arguments property from the enclosing object, but the extra
        // itself travels through the back stack and not through those arguments.
        composable(
            ROUTE, arguments = this@ServiceCenterListViewRoute.arguments
        ) {
            val currentNavController by rememberUpdatedState(
                newValue = navController
            )

            // If the extra is missing, the lambda returns before CenterScreen is composed.
            val extra = getExtraArg(
                navController = currentNavController
            ) ?: return@composable

            // Inside onClickNextButton, the lambda parameter named extra shadows the one read from
            // the back stack, so the screen's updated value is what reaches
            // ChooseServiceCenterViewRoute.
            CenterScreen(
                navController = currentNavController,
                onClickBackButton = {
                    currentNavController.navigateUp()
                },
                onClickNextButton = { extra ->
                    Log.e("serviceCenterType",extra.serviceCenterType)
                    ChooseServiceCenterViewRoute.navigateTo(
                        currentNavController,
                        extra
                    )
                },
                vehicleRegistrationExtra = extra,

                )

        }
    }

    private fun getExtraArg(navController: NavController): CancelVehicleRegistrationScreenExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController,
            key = ARG_EXTRA
        )
}
