/*
 * Adds the plate purchase payment status screen to the nav graph under a fixed route and opens it
 * with no arguments.
 */
package com.cysaria.vldl.navigation.plates.purchase

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.purchasePlateNumber.payment.receipt.PaymentStatusScreen

object PlatePurchasePaymentReceiptRoute : NavigationCommand {
    override val destination = "paymentReceipt"
    /**
     * This matches destination, which is the string that both navigateTo and the graph
     * registration use.
     */
    private const val ROUTE = "paymentReceipt"
    fun navigateTo(navController: NavController) {
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addPurchasePaymentReceiptRouteToNavGraph(navController: NavHostController) {
        composable(destination) {
            // The screen gets the host controller so that it can navigate away on its own.
            PaymentStatusScreen(
                navController = navController
            )
        }
    }
}
