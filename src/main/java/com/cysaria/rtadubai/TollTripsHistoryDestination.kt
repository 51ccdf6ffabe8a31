/*
 * Renders the toll trips history screen, forwarding both the stored navigation controller and the
 * current back stack entry, positionally and in that order.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.services.salik.trips.TollTripsHistoryScreen

internal class TollTripsHistoryDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(navBack: NavBackStackEntry) {
        TollTripsHistoryScreen(navController, navBack)
    }
}
