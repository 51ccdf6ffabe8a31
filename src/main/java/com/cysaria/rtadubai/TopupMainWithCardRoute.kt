/*
 * Opens the top-up screen for a given card. The cardID argument loses at most one leading and one
 * trailing brace before it goes to TopupMainScreen with a Hilt TopupViewModel.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.nol.topup.TopupMainScreen
import com.cysaria.nol.topup.TopupViewModel
import kotlin.text.removePrefix
import kotlin.text.removeSuffix

internal class TopupMainWithCardRoute(private val navController: NavHostController) {
  @Composable
  operator fun invoke(it: NavBackStackEntry) {
    // The card id may arrive wrapped in braces from the route template
    val arg = (it.arguments?.getString("cardID") ?: "").removePrefix("{").removeSuffix("}")
    val viewModel = hiltViewModel<TopupViewModel>()
    // For example, {42} becomes 42, while an unwrapped 42, or a missing argument read as empty,
    // passes through unchanged.
    TopupMainScreen(navController, arg, viewModel)
  }
}
