/*
 * Renders the disputed violation detail screen for a navigation entry, passing it only the
 * navigation controller held since construction, not the entry itself.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.services.salik.disputedDetails.DisputedViolationDetailScreen

internal class DisputedViolationDetailDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        DisputedViolationDetailScreen(navController = navController)
    }
}
