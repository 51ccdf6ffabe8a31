/*
 * Groups the four colours a bottom sheet needs; data-class equality compares all four.
 */
package com.cysaria.common.bottomsheet.custom

import androidx.compose.ui.graphics.Color

data class RtaBottomSheetColors(
    val containerColor: Color,
    val contentColor: Color,
    val scrimColor: Color,
    val dragHandleColor: Color
)
