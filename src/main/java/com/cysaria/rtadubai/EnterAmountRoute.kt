/*
 * Wires the enter-amount destination. On each composition it gets an EnterAmountViewModel through
 * Hilt and shows EnterAmountScreen with the shared navController. It reads no arguments from the
 * back stack entry.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.nol.enteramount.EnterAmountScreen
import com.cysaria.nol.enteramount.EnterAmountViewModel

internal class EnterAmountRoute(private val navController: NavHostController) {
  @Composable
  operator fun invoke(it: NavBackStackEntry) {
    val viewModel = hiltViewModel<EnterAmountViewModel>()
    EnterAmountScreen(viewModel, navController)
  }
}
