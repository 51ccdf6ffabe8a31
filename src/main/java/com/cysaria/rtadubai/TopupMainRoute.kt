/*
 * Opens the top-up screen with no preselected card by passing an empty card id alongside a Hilt
 * TopupViewModel.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.nol.topup.TopupMainScreen
import com.cysaria.nol.topup.TopupViewModel

internal class TopupMainRoute(private val navController: NavHostController) {
  @Composable
  operator fun invoke(it: NavBackStackEntry) {
    val viewModel = hiltViewModel<TopupViewModel>()
    // TopupMainWithCardRoute reuses this screen with a real card id.
    TopupMainScreen(navController, "", viewModel)
  }
}
