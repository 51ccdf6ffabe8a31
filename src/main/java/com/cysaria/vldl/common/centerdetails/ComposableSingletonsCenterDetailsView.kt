package com.cysaria.vldl.common.centerdetails

import androidx.compose.runtime.Composable

/**
 * Holds one preview lambda so each use shares it instead of building a new one.
 */
object ComposableSingletonsCenterDetailsView {
    // Center details view with no data and no-op callbacks
    internal var lambda_1: @Composable () -> Unit = {
        CenterDetailsView(0, null, {}, {}, {}, {})
    }
}
