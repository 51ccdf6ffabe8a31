/*
 * Registers the auction summary screen, which needs a basket reference number and an auction type.
 * Both strings are stored under separate keys on the calling entry and read back from the
 * destination's previous entry. The screen shows only when both are found. The type reaches
 * AuctionSummaryScreen as auctionType.
 */
package com.cysaria.vldl.navigation.plates.auctions

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.subscribeToAuction.auctionSummary.AuctionSummaryScreen
import com.cysaria.vldl.plates.subscribeToAuction.auctionSummary.AuctionSummaryViewModel

object AuctionSummaryRoute : NavigationCommand {
    private const val ROUTE = "plate_auction_summary"
    private const val ARG_BASKET_REF_NO = "plate_auction_summary_basketRefNo"
    /**
     * Each key carries the route prefix, so the two values stay apart from each other and from
     * other routes' values on the same entry.
     */
    private const val ARG_TYPE = "plate_auction_summary_type"

    override val destination: String = ROUTE

    /**
     * The arguments are put on the current back stack entry before navigating; the screen reads them from
     * its previous entry.
     */
    fun navigateTo(navController: NavController, basketRefNo: String, type: String) {
        // Both writes must come before navigate. Their order relative to each other does not
        // matter.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_BASKET_REF_NO, basketRefNo)
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_TYPE, type)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addAuctionSummaryRouteToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            val currentNavController by rememberUpdatedState(navController)
            // Returning here skips the type lookup and the view model entirely.
            val basketRefNo = NavControllerUtils.getValueFromPreviousBackStack<String>(currentNavController, ARG_BASKET_REF_NO) ?: return@composable
            // A basket number alone is not enough. If the type is missing, the destination stays
            // blank.
            val type = NavControllerUtils.getValueFromPreviousBackStack<String>(currentNavController, ARG_TYPE) ?: return@composable
            val viewModel = hiltViewModel<AuctionSummaryViewModel>()
            AuctionSummaryScreen(viewModel = viewModel, navController = navController, basketRefNo = basketRefNo, auctionType = type)
        }
    }
}
