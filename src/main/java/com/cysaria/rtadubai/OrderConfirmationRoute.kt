/*
 * Rebuilds the order-confirmation screen from its route. The orderType argument holds JSON that
 * Gson turns into an OrderConfirmationNol, and its order type and amount go to
 * OrderConfirmationScreen along with a Hilt view model.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.navigation.dao.OrderConfirmationNol
import com.cysaria.nol.orderconfirmation.OrderConfirmationScreen
import com.cysaria.nol.orderconfirmation.OrderConfirmationViewModel

internal class OrderConfirmationRoute(private val navController: NavHostController) {
  @Composable
  operator fun invoke(it: NavBackStackEntry) {
    val args = it.arguments
    val orderData = args?.getString("orderType")
    var orderType: OrderConfirmationNol? = null
    // Parsing runs only when the argument is present, and malformed JSON makes Gson throw.
    orderData?.let { json -> orderType = Gson().fromJson(json, OrderConfirmationNol::class.java) }
    val viewModel = hiltViewModel<OrderConfirmationViewModel>()
    // With no argument, both the order type and the amount fall back to empty strings.
    OrderConfirmationScreen(viewModel, navController, orderType?.orderType ?: "", orderType?.amount ?: "")
  }
}
