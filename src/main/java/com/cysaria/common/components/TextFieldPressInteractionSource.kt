package com.cysaria.common.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/**
 * An interaction source for a read-only text field that acts as a button: each completed tap on the
 * field calls onClick (while isEnabled), for example to open a date picker.
 */
@Composable
fun rememberTextFieldPressInteractionSource(
    isEnabled: Boolean = true,
    onClick: () -> Unit
): MutableInteractionSource {
    val interactionSource = remember { MutableInteractionSource() }
    val currentOnClick by rememberUpdatedState(onClick)
    val currentIsEnabled by rememberUpdatedState(isEnabled)
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            if (interaction is PressInteraction.Release && currentIsEnabled) currentOnClick()
        }
    }
    return interactionSource
}
