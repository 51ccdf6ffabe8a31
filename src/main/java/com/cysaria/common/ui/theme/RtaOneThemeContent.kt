package com.cysaria.common.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/** Draws content in the app's theme (its colours, type and shapes come from their composition locals). */
@Composable
operator fun RtaOneTheme.invoke(content: @Composable () -> Unit) {
    MaterialTheme(shapes = shapes, content = content)
}
