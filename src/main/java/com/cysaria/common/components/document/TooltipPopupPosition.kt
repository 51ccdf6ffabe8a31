/*
 * Holds the popup's vertical offset and horizontal anchor center, both defaulting to zero.
 */
package com.cysaria.common.components.document

import androidx.compose.ui.unit.IntOffset

data class TooltipPopupPosition(
    val offset: IntOffset = IntOffset(0, 0),
    val anchorCenter: Float = 0f,
)
