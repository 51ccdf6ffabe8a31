/*
 * Renders the toll violation dispute screen, forwarding the stored navigation controller and then
 * the current back stack entry as positional arguments.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.services.salik.violations.TollViolationDisputeScreen

internal class TollViolationDisputeDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(navBack: NavBackStackEntry) {
        TollViolationDisputeScreen(navController, navBack)
    }
}
