/*
 * Draws a row of star images to show a fractional rating. The composable sizes a box to fit
 * exactly the stars and the gaps between them, then draws behind it. First it draws every outline
 * star. Then, inside an isolated layer, it draws every filled star and clears the filled area to
 * the right of the rating, so the outline stars beneath show through.
 */
package com.cysaria.common.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.cysaria.common.R

@Composable
fun RateComponent(
    modifier: Modifier = Modifier,
    rating: Float,
    spaceBetween: Dp = 0.dp,
    starsCount: Int = 5
) {
    val star = ImageBitmap.imageResource(R.drawable.star)
    val fullStar = ImageBitmap.imageResource(R.drawable.star_full)
    val density = LocalDensity.current
    val starWidth = with(density) { star.width.toDp() }
    val starHeight = with(density) { star.height.toDp() }
    val spaceBetweenPx = with(density) { spaceBetween.toPx() }
    // This width in Dp matches emptyStarsEnd in pixels, so the cleared rectangle ends at the edge
    // of the box.
    Box(
        modifier = modifier
            .width(starWidth * starsCount + (starsCount - 1) * spaceBetween)
            .height(starHeight)
            .drawBehind {
                drawRating(
                    rating = rating,
                    image = star,
                    imageFull = fullStar,
                    space = spaceBetweenPx,
                    starsCount = starsCount
                )
            }
    )
}

private fun DrawScope.drawRating(
    rating: Float,
    image: ImageBitmap,
    imageFull: ImageBitmap,
    space: Float,
    starsCount: Int
) {
    val w = image.width.toFloat()
    val h = size.height
    // Whole stars covered by the rating, used to count the gaps before the cut-off
    val ratingInt = (rating - (rating - rating.toInt())).toInt()
    repeat(starsCount) {
        // Each star starts at its index times the sum of the image width and the gap.
        val offset = Offset((w * it.toFloat()) + space * it.toFloat(), 0f)
        drawImage(image, offset)
    }
    drawWithLayer {
        repeat(starsCount) {
            val offset = Offset((w * it.toFloat()) + space * it.toFloat(), 0f)
            drawImage(imageFull, offset)
        }
        // For example, with width 20, gap 4 and rating 3.5, this gives 70 + 12 = 82, which is
        // halfway across the fourth star, since that star starts at 72.
        val ratingWidth: Float = w * rating + (space * ratingInt)
        val emptyStarsStart: Float = ratingWidth
        val emptyStarsEnd: Float = w * starsCount + (space * (starsCount - 1))
        val emptyStarsWidth: Float = emptyStarsEnd - emptyStarsStart
        // SrcIn with a transparent source zeroes the alpha under the rectangle, which erases the
        // filled stars only within the layer.
        drawRect(
            Color.Transparent,
            topLeft = Offset(ratingWidth, 0f),
            size = Size(emptyStarsWidth, h),
            blendMode = BlendMode.SrcIn
        )
    }
}

/**
 * Draws inside given [block] withing layer, it means it's isolated from all other
 * drawing instructions.
 */
private fun DrawScope.drawWithLayer(block: DrawScope.() -> Unit) {
    drawContext.canvas.nativeCanvas.apply {
        // The layer keeps the clearing from also erasing the outline stars drawn before it;
        // restoring to the checkpoint composites the layer back.
        val checkPoint = saveLayer(null, null)
        block()
        restoreToCount(checkPoint)
    }
}
