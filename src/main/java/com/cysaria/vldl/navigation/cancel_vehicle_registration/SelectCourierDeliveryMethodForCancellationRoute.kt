/*
 * Adds the courier delivery method screen of the vehicle registration cancellation journey to a
 * navigation graph, and navigates to it. The caller's screen extra is not put in the route.
 * Instead, navigateTo stores it in the back-stack entry that is current before navigating, and the
 * new destination reads it from the previous entry, so these two steps depend on that order.
 */
package com.cysaria.vldl.navigation.cancel_vehicle_registration

import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationMainScreenNavRoute
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.select_courier_type.CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel
import com.cysaria.vldl.cancel_vehicle_registration.select_courier_type.SelectCourierTypeForCancelRegistrationView

object SelectCourierDeliveryMethodForCancellationRoute : CancelVehicleRegistrationMainScreenNavRoute {

    /**
     * destination registers the composable, while ROUTE is what navigateTo navigates to, so the
     * two strings must stay identical.
     */
    override val destination: String = "select_courier_delivery_method_for_cancel_registration"
    private const val ROUTE = "select_courier_delivery_method_for_cancel_registration"
    private const val ARG_EXTRA = "select_courier_delivery_method_for_cancel_registration_extra"


    override fun navigateTo(
        navController: NavController,
        extra: CancelVehicleRegistrationScreenExtra
    ) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addSelectCourierDeliveryMethodForCancelRegistrationToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = destination,
            arguments = arguments
        ) {
            // If no extra is found in the previous entry, the screen renders nothing.
            val extra =
                getExtraArg(navController) ?: return@composable
            val viewModel =
                hiltViewModel<CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel>()

            SelectCourierTypeForCancelRegistrationView(
                popToStartDestination = {
                    // Go back one screen
                    navController.popBackStack()
                },
                onDirectToMainScreen = {
                },
                extra = extra,
                viewModel = viewModel,
                navController
            )
        }
    }


    private fun getExtraArg(navController: NavController): CancelVehicleRegistrationScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController, ARG_EXTRA
        )
    }
}
