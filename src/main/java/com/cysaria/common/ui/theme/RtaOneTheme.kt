/*
 * Exposes the current theme colors, typography and shapes as read-only composable getters, each
 * resolved from the nearest enclosing provider of its composition local.
 */
package com.cysaria.common.ui.theme

import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object  RtaOneTheme {
    val colors: RtaOneColors
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current

    val typography: RtaOneTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current


    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = LocalShapes.current
}
