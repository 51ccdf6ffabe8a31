/*
 * Registers and opens the plate transfer payment options screen. The route has no arguments, so
 * nothing is handed over through navigation; the screen receives only its view model and the
 * NavHostController.
 */
package com.cysaria.vldl.navigation.plates.transfer

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.transferPlateNumber.payment.options.PaymentOptionsTransferScreen
import com.cysaria.vldl.plates.transferPlateNumber.payment.options.PaymentTransferViewModel

object PlateTransferPaymentOptionsRoute : NavigationCommand {
    private const val ROUTE = "plate_transfer_payment_options"

    override val destination: String = ROUTE

    /**
     * Opens the screen; it takes no arguments.
     */
    fun navigateTo(navController: NavController) {
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addPaymentOptionsTransferScreenRouteToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            // The view model is obtained per back stack entry, so re-entering the route after it
            // was popped builds a fresh PaymentTransferViewModel.
            val viewModel = hiltViewModel<PaymentTransferViewModel>()
            PaymentOptionsTransferScreen(viewModel = viewModel, navController = navController)
        }
    }
}
