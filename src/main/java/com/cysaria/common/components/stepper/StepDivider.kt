/*
 * Draws a Material Divider fixed at 1.dp width in the given color.
 */
package com.cysaria.common.components.stepper

import androidx.compose.material.Divider
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun StepDivider(
    modifier: Modifier,
    color: Color
) {
    // Only the width is fixed here; other sizing comes from the caller's modifier.
    Divider(
        modifier = modifier
            .width(1.dp),
        color = color
    )
}
