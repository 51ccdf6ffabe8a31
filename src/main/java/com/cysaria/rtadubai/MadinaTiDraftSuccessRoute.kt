/*
 * Shows MadinaTiDraftSuccessScreen for its destination, handing it only the navController. It
 * reads no arguments and builds no view model.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.alharees.madinati.MadinaTiDraftSuccessScreen

internal class MadinaTiDraftSuccessRoute(private val navController: NavHostController) {
  @Composable
  operator fun invoke(it: NavBackStackEntry) {
    MadinaTiDraftSuccessScreen(navController)
  }
}
