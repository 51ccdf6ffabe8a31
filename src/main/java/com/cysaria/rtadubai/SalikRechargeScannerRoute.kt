/*
 * Opens the Salik recharge scanner screen, which needs only the nav controller; the back stack
 * entry is not read.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.cysaria.services.recharge.SalikRechargeScannerScreen

internal class SalikRechargeScannerRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        SalikRechargeScannerScreen(navController)
    }
}
