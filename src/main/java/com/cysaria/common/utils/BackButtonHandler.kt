/*
 * Routes system back presses, while enabled, to the most recently supplied callback.
 */
package com.cysaria.common.utils

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState

@Composable
fun BackButtonHandler(
    enabled: Boolean = true,
    onBackPressed: () -> Unit
) {
    // Tracks the latest lambda, so a recomposed caller's new callback runs.
    val currentOnBackPressed by rememberUpdatedState(newValue = onBackPressed)

    BackHandler(enabled = enabled) {
        currentOnBackPressed()
    }
}
