/*
 * Registers and opens the plate purchase payment web view screen, handing it a URL string.
 * navigateTo stores the URL on the current back stack entry and then navigates to the plain route,
 * which has no path placeholders. The registered destination reads the URL back and passes it to
 * WebViewPayment as its argument.
 */
package com.cysaria.vldl.navigation.plates.purchase

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.purchasePlateNumber.payment.webView.WebViewPayment
import com.cysaria.vldl.plates.purchasePlateNumber.payment.webView.WebViewPaymentViewmodel

object PlatePurchasePaymentWebViewRoute : NavigationCommand {
    private const val ROUTE = "plate_purchase_payment_web_view"
    private const val ARG_URL = "plate_purchase_payment_web_view_url"

    override val destination: String = ROUTE

    /**
     * The arguments are put on the current back stack entry before navigating; the screen reads them from
     * its previous entry.
     */
    fun navigateTo(navController: NavController, url: String) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_URL, url)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addWebViewPaymentPurchaseRouteToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            val currentNavController by rememberUpdatedState(navController)
            // A missing URL leaves the destination blank. The lookup goes through the
            // rememberUpdatedState holder, which always holds the latest navController passed in.
            val url = NavControllerUtils.getValueFromPreviousBackStack<String>(currentNavController, ARG_URL) ?: return@composable
            val viewModel = hiltViewModel<WebViewPaymentViewmodel>()
            WebViewPayment(argument = url, viewModel = viewModel, navController = navController)
        }
    }
}
