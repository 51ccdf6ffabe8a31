/*
 * Renders a step's composable content in a top-start Column, after a small 4.dp gap, or renders
 * nothing when hidden.
 */
package com.cysaria.common.components.stepper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun StepContent(
    modifier: Modifier,
    visible: Boolean = true,
    step: Step
) {
    // When visible is false nothing is emitted, so the caller's modifier takes no layout space.
    if (visible) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(4.dp))
            step.content()
        }
    }
}
