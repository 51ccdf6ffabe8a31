/*
 * Renders the filter option screen for a navigation entry, handing it only the navigation
 * controller given at construction, not the entry itself.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.services.salik.filter.FilterOptionScreen

internal class FilterOptionDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        FilterOptionScreen(navController = navController)
    }
}
