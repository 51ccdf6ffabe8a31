/*
 * Registers the payment method destination and passes a VehicleRegistrationExtra to it through the
 * back stack instead of the route string. navigateTo stores the extra under ARG_EXTRA on the
 * caller's entry and then navigates. When the destination composes, it reads the extra from the
 * previous entry and passes it to PaymentScreen together with a Hilt view model.
 */
package com.cysaria.vldl.navigation.vehicleregistration

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.vehicleregistration.payment.PaymentScreen
import com.cysaria.vldl.vehicleregistration.payment.VehicleRegistrationPaymentViewModel

object VehicleRegistrationPaymentMethodScreenRoute : NavigationCommand {

    private const val ROUTE = "VehicleRegistrationPaymentMethodScreen"
    /**
     * Evaluates to "VehicleRegistrationPaymentMethodScreenextra", which ties the key to this
     * route.
     */
    private const val ARG_EXTRA = "${ROUTE}extra"

    override val destination = ROUTE

    fun navigateTo(
        navController: NavController,
        extra : VehicleRegistrationExtra
    ) {
        // Must come before navigate, while the caller's entry is still the current one.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addVehicleRegistrationPaymentMethodScreenToNavGraph(navController: NavHostController) {
        composable(destination, arguments) {
            // If no extra is found, the destination renders nothing instead of a screen without
            // data.
            val extra = getArgExtra(navController)?: return@composable
            PaymentScreen(
                viewModel = hiltViewModel<VehicleRegistrationPaymentViewModel>(),
                navController = navController,
                vehicleRegistrationExtra = extra
            )
        }
    }
    /**
     * The nullable cast throws if a value of another type is stored under this key.
     */
    private fun getArgExtra(navController: NavController) =
        NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
            as VehicleRegistrationExtra?
}
