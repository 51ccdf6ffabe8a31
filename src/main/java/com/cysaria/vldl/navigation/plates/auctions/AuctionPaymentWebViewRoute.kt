/*
 * Registers the auction payment web view and opens it with a url handed over through the back
 * stack. navigateTo stores the url on the calling entry under ARG_URL and only then navigates. The
 * destination reads the url back from its previous entry and passes it to WebViewAuction as its
 * argument, together with a view model scoped to the new entry.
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
import com.cysaria.vldl.plates.subscribeToAuction.payment.webView.WebViewAuction
import com.cysaria.vldl.plates.subscribeToAuction.payment.webView.WebViewAuctionViewModel

object AuctionPaymentWebViewRoute : NavigationCommand {
    private const val ROUTE = "plate_auction_payment_web_view"
    /**
     * The key differs from the renew-reserve web view's key, so the two web view routes never pick
     * up each other's url.
     */
    private const val ARG_URL = "plate_auction_payment_web_view_url"

    override val destination: String = ROUTE

    /**
     * The arguments are put on the current back stack entry before navigating; the screen reads them from
     * its previous entry.
     */
    fun navigateTo(navController: NavController, url: String) {
        // The write has to come first, because after navigate the current entry is the web view
        // itself.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_URL, url)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addWebViewAuctionRouteToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            val currentNavController by rememberUpdatedState(navController)
            // Without a url no web view is shown, and no view model is created.
            val url = NavControllerUtils.getValueFromPreviousBackStack<String>(currentNavController, ARG_URL) ?: return@composable
            val viewModel = hiltViewModel<WebViewAuctionViewModel>()
            WebViewAuction(argument = url, viewModel = viewModel, navController = navController)
        }
    }
}
