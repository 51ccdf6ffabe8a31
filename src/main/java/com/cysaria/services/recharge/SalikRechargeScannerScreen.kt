package com.cysaria.services.recharge

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

/**
 * The card scanner of the Salik recharge, full screen. Its content is the shared composable of
 * ComposableSingletons$SalikRechargeScannerScreenKt (the scanner with no-op callbacks); the system
 * back leaves it through the NavHost.
 */
@Composable
fun SalikRechargeScannerScreen(navController: NavController) {
    Box(modifier = Modifier.fillMaxSize()) {
        `ComposableSingletons$SalikRechargeScannerScreenKt`.`lambda-1`()
    }
}
