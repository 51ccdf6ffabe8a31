/*
 * Opens the payment web view at the "url" route argument, with a PaymentViewModel that Hilt
 * provides for this destination.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.cysaria.vldl.common.paymentwebview.PaymentWebViewScreen
import com.cysaria.vldl.paymentscreen.PaymentViewModel

internal class PaymentWebViewRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // If "url" is absent, the screen gets an empty string instead of null.
        val webUrl = navBackStackEntry.arguments?.getString("url") ?: ""
        // hiltViewModel() resolves against the current ViewModelStoreOwner, which inside a NavHost
        // is the back stack entry.
        val viewModel: PaymentViewModel = hiltViewModel()
        PaymentWebViewScreen(viewModel, navController, webUrl)
    }
}
