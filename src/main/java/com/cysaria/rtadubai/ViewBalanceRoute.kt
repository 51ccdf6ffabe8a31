/*
 * Opens the guest balance screen with a Hilt-provided ViewBalanceViewModel; no route arguments are
 * read.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.cysaria.services.viewbalance.GuestUserViewBalanceScreen
import com.cysaria.services.viewbalance.ViewBalanceViewModel

internal class ViewBalanceRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Resolved from the current ViewModelStoreOwner, so recomposition reuses the same instance
        // while this entry lives.
        val viewModel: ViewBalanceViewModel = hiltViewModel()
        GuestUserViewBalanceScreen(viewModel, navController)
    }
}
