/*
 * Places a popup so the point at a given fraction of its width lines up with a horizontal anchor
 * coordinate, then keeps it inside the window.
 */
package com.cysaria.common.components.document

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

import kotlin.math.roundToInt

internal class TipAlignedPopupPositionProvider(
    private val contentOffset: IntOffset,
    private val anchorCenter: Float,
    private val tipPositionPercent: Float
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // Example: a 200 px wide popup with a tip fraction of 0.25 gives 50. With an anchor centre
        // of 300, the popup starts at x 250.
        val tipPixelOffset = popupContentSize.width * tipPositionPercent
        val popupX = anchorCenter - tipPixelOffset
        val popupY = anchorBounds.top + contentOffset.y

        // The range is 0 to window width minus popup width, so coerceIn throws if the popup is
        // wider than the window.
        val clampedX = popupX.coerceIn(0f, (windowSize.width - popupContentSize.width).toFloat())

        // The vertical position is the anchor top plus the content offset's y plus a fixed 40 px.
        return IntOffset(clampedX.roundToInt(), popupY + 40)
    }
}
