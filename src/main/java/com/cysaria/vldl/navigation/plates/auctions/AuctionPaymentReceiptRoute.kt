/*
 * Registers the auction payment receipt screen under a fixed route with no arguments and offers
 * navigateTo for reaching it, so the screen gets only the host controller.
 */
package com.cysaria.vldl.navigation.plates.auctions

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.subscribeToAuction.payment.receipt.ReceiptAuctionScreen

object AuctionPaymentReceiptRoute : NavigationCommand {
    private const val ROUTE = "payment_auction_receipt"
    override val destination: String = ROUTE

    fun navigateTo(navController: NavController) {
        navController.navigate(destination)
    }

    /**
     * Must be applied to the host's graph before navigateTo runs, or navigate cannot resolve the
     * route.
     */
    internal fun NavGraphBuilder.addAuctionPaymentReceiptRouteToNavGraph(
        navController: NavHostController
    ) {
        composable(route = destination) {
            ReceiptAuctionScreen(navController)
        }
    }
}
