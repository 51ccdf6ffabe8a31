package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.nol.orderconfirmation.EPayScreen
import com.cysaria.nol.orderconfirmation.OrderConfirmationViewModel
import java.net.URLDecoder

internal class EPayRoute(private val navController: NavHostController) {
  @Composable
  operator fun invoke(it: NavBackStackEntry) {
    // A missing url argument is passed on as an empty string rather than null. The view model
    // URL-encodes the payment url before NolDirection.ePay encodes the route, and navigation
    // decodes only the route's own encoding, so the url is decoded once more here.
    val url = URLDecoder.decode(it.arguments?.getString("url") ?: "", "UTF-8")
    // A new OrderConfirmationViewModel scoped to this entry, not the instance used by the
    // confirmation screen.
    val viewModel = hiltViewModel<OrderConfirmationViewModel>()
    EPayScreen(viewModel, navController, url)
  }
}
