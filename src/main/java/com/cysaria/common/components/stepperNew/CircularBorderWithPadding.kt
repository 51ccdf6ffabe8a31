package com.cysaria.common.components.stepperNew

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.color_DCDDDD

/**
 * The circular frame of a step icon (as StepIconIndicator draws it): clipped to a circle, a thin
 * gray border, and a small inner padding.
 */
fun Modifier.circularBorderWithPadding(): Modifier = this
    .clip(CircleShape)
    .border(width = 1.dp, color = color_DCDDDD, shape = CircleShape)
    .padding(2.dp)
