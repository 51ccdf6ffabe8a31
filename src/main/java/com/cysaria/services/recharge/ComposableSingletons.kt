package com.cysaria.services.recharge

import androidx.compose.runtime.Composable

import com.cysaria.common.components.RTACardScanner

/**
 * Holds a composable lambda created once, so every use shares one instance instead of a new one
 * per recomposition.
 */
internal object `ComposableSingletons$SalikRechargeScannerScreenKt` {
    // Card scanner with no-op callbacks, shared across recompositions
    internal val `lambda-1`: @Composable () -> Unit = {
        RTACardScanner({}, {})
    }
}
