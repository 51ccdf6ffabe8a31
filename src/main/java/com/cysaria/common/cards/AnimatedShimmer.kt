/*
 * Wraps content in a Box. Only while visible is true, it runs an endless 1.2 s linear animation
 * whose progress moves a diagonal gradient, which is painted over the content after the content is
 * drawn.
 */
package com.cysaria.common.cards

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Draws content, and while visible (the data is still loading) sweeps a light band across it so
 * that it reads as a placeholder.
 */
@Composable
fun AnimatedShimmer(
    modifier: Modifier = Modifier,
    visible: Boolean,
    content: @Composable () -> Unit,
) {
    // Because of this early return, no transition exists while visible is false, so the sweep
    // stops as soon as visible turns false.
    if (!visible) {
        Box(modifier = modifier) { content() }
        return
    }
    val transition = rememberInfiniteTransition(label = "shimmer")
    val progress by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1200, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmerProgress"
    )
    Box(
        modifier = modifier.drawWithContent {
            drawContent()
            // The band is half the width, and its centre travels from -band to width + band. For a
            // 200 px box, progress 0 puts it at -100, 0.5 at 100 and 1 at 300, so the band starts
            // and ends fully off the edges.
            val band = size.width / 2
            val start = -band + (size.width + 2 * band) * progress
            drawRect(
                brush = Brush.linearGradient(
                    colors = listOf(Color.LightGray.copy(alpha = 0.6f), Color.White.copy(alpha = 0.9f), Color.LightGray.copy(alpha = 0.6f)),
                    start = Offset(start - band, 0f),
                    end = Offset(start + band, size.height)
                )
            )
        }
    ) { content() }
}
