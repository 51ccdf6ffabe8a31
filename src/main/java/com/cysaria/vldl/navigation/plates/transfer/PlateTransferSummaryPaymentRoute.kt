/*
 * Registers and opens the plate transfer payment summary screen. The route has no arguments, so
 * navigateTo only pushes it and the destination renders PaymentPlateScreen with the
 * NavHostController and a Hilt view model.
 */
package com.cysaria.vldl.navigation.plates.transfer

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.transferPlateNumber.payment.summary.PaymentPlateScreen
import com.cysaria.vldl.plates.transferPlateNumber.payment.summary.PaymentScreenViewModel

object PlateTransferSummaryPaymentRoute : NavigationCommand {
    private const val ROUTE = "plate_transfer_summary_payment"

    override val destination: String = ROUTE

    /**
     * Opens the screen; it takes no arguments.
     */
    fun navigateTo(navController: NavController) {
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addSummaryPaymentScreenToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            // The view model is scoped to this destination's back stack entry, so the
            // PaymentScreenViewModel is cleared when the entry is popped.
            val viewModel = hiltViewModel<PaymentScreenViewModel>()
            PaymentPlateScreen(navController = navController, viewModel = viewModel)
        }
    }
}
