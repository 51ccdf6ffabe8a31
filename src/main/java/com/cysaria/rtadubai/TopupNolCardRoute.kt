/*
 * Shows TopupNolCardScreen with the navController and a Hilt-provided OrderConfirmationViewModel.
 * The same view model type also backs the order-confirmation and e-pay routes.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.nol.orderconfirmation.OrderConfirmationViewModel
import com.cysaria.nol.orderconfirmation.TopupNolCardScreen

internal class TopupNolCardRoute(private val navController: NavHostController) {
  @Composable
  operator fun invoke(it: NavBackStackEntry) {
    val viewModel = hiltViewModel<OrderConfirmationViewModel>()
    TopupNolCardScreen(viewModel, navController)
  }
}
