/*
 * Holds the screen height and bottom-sheet heights as Dp values, with an optional card height.
 */
package com.cysaria.common.courier

import androidx.compose.ui.unit.Dp

internal data class ScreenDimensions(
    val screenHeight: Dp,
    val minBottomSheetHeight: Dp,
    val maxBottomSheetHeight: Dp,
    val cardHeight: Dp? = null
)
