/*
 * Registers the plate auctions list as the auction main screen through the
 * PlateAuctionMainScreenRoute contract. It takes no arguments, so the destination draws the list
 * whenever it composes, with a Hilt view model scoped to its own back stack entry. Callers can
 * trim the back stack while opening it.
 */
package com.cysaria.vldl.navigation.plates.auctions

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.navigation.plates.PlateAuctionMainScreenRoute
import com.cysaria.vldl.plates.subscribeToAuction.auctionList.AuctionScreen
import com.cysaria.vldl.plates.subscribeToAuction.auctionList.AuctionViewModel

object AuctionServiceRoute : PlateAuctionMainScreenRoute {
    private const val ROUTE = "plate_auctions_list"

    override val destination: String = ROUTE

    /**
     * Opens the screen; with popUpToRoute, the back stack is first popped up to that route (with it when inclusive).
     */
    override fun navigateTo(navController: NavController, popUpToRoute: String?, inclusive: Boolean) {
        navController.navigate(ROUTE) {
            // Here this.inclusive is the builder's flag, and a bare inclusive would name the
            // parameter. With stack A, B, C and popUpToRoute B, the result is A, B, list. With
            // inclusive true it is A, list. With null the result is A, B, C, list.
            popUpToRoute?.let { popUpTo(it) { this.inclusive = inclusive } }
        }
    }

    internal fun NavGraphBuilder.addAuctionsListRouteToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            val viewModel = hiltViewModel<AuctionViewModel>()
            AuctionScreen(navController = navController, viewModel = viewModel)
        }
    }
}
