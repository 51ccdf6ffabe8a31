/*
 * Registers the auction payment options screen and opens it with one PaymentArgument carried on
 * the back stack rather than in the route string. navigateTo stores the argument on the entry
 * being left and then navigates. When the destination composes, it reads the argument back from
 * its previous entry and hands it to PaymentOptionAuction. The shared ARG_ARGUMENT key is the only
 * link between the two sides.
 */
package com.cysaria.vldl.navigation.plates.auctions

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.dao.platesService.PaymentArgument
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.subscribeToAuction.payment.options.PaymentAuctionViewModel
import com.cysaria.vldl.plates.subscribeToAuction.payment.options.PaymentOptionAuction

object AuctionPaymentOptionRoute : NavigationCommand {
    private const val ROUTE = "plate_auction_payment_options"
    /**
     * The key is prefixed with the route name, so it stays apart from keys that other routes store
     * on the same calling entry.
     */
    private const val ARG_ARGUMENT = "plate_auction_payment_options_argument"

    override val destination: String = ROUTE

    /**
     * The arguments are put on the current back stack entry before navigating; the screen reads them from
     * its previous entry.
     */
    fun navigateTo(navController: NavController, argument: PaymentArgument) {
        // This must run before navigate. Once the new destination is on the stack, the current
        // entry is the destination itself, not the caller that the screen reads from.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_ARGUMENT, argument)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addPaymentAuctionOptionsRouteToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            // This keeps the newest navController across recompositions of this entry, so the
            // lookup below always uses the latest instance.
            val currentNavController by rememberUpdatedState(navController)
            // A missing argument leaves the destination blank, for example after a plain
            // navigate(destination) that bypassed navigateTo. The view model below is then never
            // created.
            val argument = NavControllerUtils.getValueFromPreviousBackStack<PaymentArgument>(currentNavController, ARG_ARGUMENT) ?: return@composable
            val viewModel = hiltViewModel<PaymentAuctionViewModel>()
            PaymentOptionAuction(viewModel = viewModel, navController = navController, argument = argument)
        }
    }
}
