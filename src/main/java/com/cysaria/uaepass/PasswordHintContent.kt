/*
 * Supplies HintPassword as content for an animated visibility block, passing it the state current
 * at composition.
 */
package com.cysaria.uaepass

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class PasswordHintContent(
    private val stateDelegate: State<UaePassState>
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun AnimatedVisibilityScope.invoke() {
        HintPassword(stateDelegate.value)
    }
}
