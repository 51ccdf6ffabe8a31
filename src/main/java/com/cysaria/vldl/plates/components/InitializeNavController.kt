/*
 * Runs a setup callback once each time this composable enters composition: a remembered flag
 * starts false, and the effect runs setup and then sets the flag to true.
 */
package com.cysaria.vldl.plates.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Deprecated("LaunchedEffectOneTime")
@Composable
fun InitializeNavController(setup: () -> Unit) {
    var isInitialized by remember {
        mutableStateOf(false)
    }

    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            setup()
            // Flipping the key restarts the effect, but the guard then skips setup.
            isInitialized = true
        }
    }
}
