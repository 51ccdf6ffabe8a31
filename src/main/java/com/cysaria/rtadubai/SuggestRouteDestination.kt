/*
 * Shows the suggest route screen, handing SuggestRouteScreen the navigation controller and a
 * SuggestRouteViewModel that Hilt supplies and keeps for the current view model store owner across
 * recompositions.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.dashboard.suggestroute.SuggestRouteScreen
import com.cysaria.dashboard.suggestroute.SuggestRouteViewModel

@Composable
fun SuggestRouteDestination(
    backStackEntry: NavBackStackEntry, navController: NavHostController
) {
    val suggestRouteViewModel: SuggestRouteViewModel = hiltViewModel()
    SuggestRouteScreen(navController, suggestRouteViewModel)
}
