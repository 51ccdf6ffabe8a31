/*
 * Adds the renew-reserved payment receipt screen to the nav graph under a fixed route and opens it
 * with no arguments.
 */
package com.cysaria.vldl.navigation.plates.managePlate

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.managePlate.payment.receipt.RenewReservedPaymentReceiptScreen

object RenewReservedReceiptRoute : NavigationCommand {
    override val destination = "renew_reserved_receipt_route"
    /**
     * This matches destination, which is what both navigateTo and the graph registration use.
     */
    const val ROUTE = "renew_reserved_receipt_route"
    
    fun navigateTo(navController: NavController) {
        navController.navigate(destination)
    }
    
    internal fun NavGraphBuilder.addRenewReservedReceiptRouteToNavGraph(navController: NavHostController) {
        composable(destination) {
            RenewReservedPaymentReceiptScreen(navController)
        }
    }
}
