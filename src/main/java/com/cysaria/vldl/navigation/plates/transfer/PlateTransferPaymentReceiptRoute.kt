/*
 * Registers the plate transfer payment receipt destination and navigates to it by a fixed route;
 * nothing is passed along, so the receipt screen gets only the navigation controller.
 */
package com.cysaria.vldl.navigation.plates.transfer

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.transferPlateNumber.payment.receipt.PaymentReceiptScreen

object PlateTransferPaymentReceiptRoute : NavigationCommand {
    override val destination: String = ROUTE
    private const val ROUTE = "plate_transfer_payment_receipt_route"

    fun navigateTo(navController: NavController) {
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addPaymentReceiptTransferRouteToNavGraph(
        navController: NavHostController
    ) {
        // ROUTE equals destination, so either one serves as the key.
        composable(ROUTE) {
            PaymentReceiptScreen(
                navController = navController,
            )
        }
    }
}
