/*
 * Registers the payment options screen of the renew-or-reserve flow. It takes no arguments from
 * the back stack, so the destination always draws with a Hilt view model scoped to its own entry.
 */
package com.cysaria.vldl.navigation.plates.managePlate

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.managePlate.payment.options.PaymentOptionRenewReserveScreen
import com.cysaria.vldl.plates.managePlate.payment.options.PaymentOptionRenewReserveViewModel

object RenewReservedPaymentOptionRoute : NavigationCommand {
    private const val ROUTE = "manage_plate_renew_reserved_payment_options"

    override val destination: String = ROUTE

    /**
     * Opens the screen; it takes no arguments.
     */
    fun navigateTo(navController: NavController) {
        // Nothing is popped: the options screen is pushed over its caller, and back returns there.
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addPaymentOptionsRenewReservedRouteToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            // No argument check precedes this, so the view model is created whenever the
            // destination composes.
            val viewModel = hiltViewModel<PaymentOptionRenewReserveViewModel>()
            PaymentOptionRenewReserveScreen(viewModel = viewModel, navController = navController)
        }
    }
}
