/*
 * Holds Compose Dp sizes for the screen and bottom sheet; cardHeight is optional and defaults to
 * null.
 */
package com.cysaria.vldl.utils

import androidx.compose.ui.unit.Dp

data class ScreenDimensions(
    val screenHeight: Dp,
    val minBottomSheetHeight: Dp,
    val maxBottomSheetHeight: Dp,
    val cardHeight: Dp? = null
)
