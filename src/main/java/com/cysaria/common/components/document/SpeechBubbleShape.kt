/*
 * Builds a rounded speech-bubble outline with a triangular tip rising from the top edge. The path
 * runs clockwise on screen from the top-left corner, along the top and through the tip. It then
 * passes round the right and bottom corners, and close draws the left edge.
 */
package com.cysaria.common.components.document

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * tipPositionPercent is the fraction of the width, measured from the left edge, where the tip's
 * apex sits.
 */
internal class SpeechBubbleShape(
    private val cornerRadius: Dp = 12.dp,
    private val tipSize: Dp = 12.dp,
    private val tipPositionPercent: Float = 0.8f
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val cornerRadiusPx = with(density) { cornerRadius.toPx() }
        val tipSizePx = with(density) { tipSize.toPx() }
        val tipPosition = size.width * tipPositionPercent

        // Each corner arc is fitted in a square cornerRadiusPx wide. Because forceMoveTo is false,
        // arcTo joins each arc to the previous point with a straight line, which draws the
        // straight sides between corners.
        val path = Path().apply {
            // Top-left corner
            arcTo(
                rect = Rect(0f, 0f, cornerRadiusPx, cornerRadiusPx),
                startAngleDegrees = 180f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // Top edge with the tip pointing up
            lineTo(tipPosition - tipSizePx / 2, 0f)
            // The apex lies at negative y, above the shape's bounds. For example, width 200 px at
            // 0.8 gives tipPosition 160, and a 24 px tip spans 148 to 172 on the top edge with its
            // apex at (160, -24).
            lineTo(tipPosition, -tipSizePx)
            lineTo(tipPosition + tipSizePx / 2, 0f)

            // Top-right corner
            arcTo(
                rect = Rect(
                    left = size.width - cornerRadiusPx,
                    top = 0f,
                    right = size.width,
                    bottom = cornerRadiusPx
                ),
                startAngleDegrees = 270f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // Bottom-right corner
            arcTo(
                rect = Rect(
                    left = size.width - cornerRadiusPx,
                    top = size.height - cornerRadiusPx,
                    right = size.width,
                    bottom = size.height
                ),
                startAngleDegrees = 0f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // Bottom-left corner
            arcTo(
                rect = Rect(
                    left = 0f,
                    top = size.height - cornerRadiusPx,
                    right = cornerRadiusPx,
                    bottom = size.height
                ),
                startAngleDegrees = 90f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // Draws the left edge from the end of the bottom-left arc back to the start of the
            // path.
            close()
        }

        return Outline.Generic(path)
    }
}
