// Stand-in for the stepper-compose library's constants (com.xsims.stepper_compose, not served by the registry).
package com.xsims.stepper_compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Colours, sizes and text style of the step indicators and titles. */
object Const {
    val ACTIVE_STEPPER_CIRCLE_SIZE = 24.dp
    val RedError = Color(0xFFB00020)
    @get:JvmName("getRedErrorText")
    val redError = RedError
    val black54 = Color.Black.copy(alpha = 0.54f)
    val stepSubtitleStyle = TextStyle(fontSize = 12.sp, color = black54)
}
