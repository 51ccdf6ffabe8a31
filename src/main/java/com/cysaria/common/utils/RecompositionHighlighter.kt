/*
 * Debug modifier that outlines a composable while it keeps recomposing and clears the outline
 * three seconds after the last recomposition. A remembered counter rises on every composition, a
 * state value catches up to it after the delay, and the draw step paints a border whose colour and
 * width follow the gap between them.
 */
package com.cysaria.common.utils

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.dp
import kotlin.math.min
import kotlinx.coroutines.delay

fun Modifier.recomposeHighlighter(): Modifier = this.then(recomposeModifier)

private val recomposeModifier =
    Modifier.composed(
        inspectorInfo = debugInspectorInfo { name = "recomposeHighlighter" }
    ) {
        // A plain array rather than state, so bumping the count during composition does not itself
        // schedule another recomposition.
        val totalCompositions = remember { arrayOf(0L) }
        totalCompositions[0] += 1L
        val highlighter =
            remember {
                mutableStateOf(0L)
            }

        // Keyed on the count, so each recomposition restarts the three-second wait; only after a
        // quiet spell does highlighter equal the count and the border disappear.
        LaunchedEffect(totalCompositions[0]) {
            delay(3_000)
            highlighter.value = totalCompositions[0]
        }

        Modifier.drawWithCache {
            onDrawWithContent {
                drawContent()

                // Recompositions since the last quiet spell; for example, count 5 with highlighter
                // 2 gives 3.
                val totalCount = totalCompositions[0] - highlighter.value
                if (size.minDimension <= 0f || totalCount <= 0) return@onDrawWithContent


                val (targetColor, strokeWidthPx) =
                    when (totalCount) {
                        1L -> {
                            Color.Blue to 1f        // First time
                        }
                        2L -> {
                            Color.Green to 2.dp.toPx()       // Second time
                        }
                        else -> {
                            // Changes colors gradually on each increment instead
                            val hue =
                                lerp(
                                    Color.Yellow.copy(alpha = 0.8f),    // Yellow
                                    Color.Red.copy(alpha = 0.5f),     // Red
                                    min(1f, (totalCount - 1) / 100f)
                                )
                            // Width in dp equals the count, and the colour moves from yellow
                            // towards red, reaching red at count 101; for example, count 3 gives
                            // 3.dp and lerp fraction 0.02.
                            hue to totalCount.toInt().dp.toPx()
                        }
                    }

                // The rect is inset by half the stroke so that the outer edge of the stroke sits
                // on the bounds.
                val halfStrokeWidth = strokeWidthPx / 2

                var topLeft = Offset(halfStrokeWidth, halfStrokeWidth)
                var lSize: Size =
                    Size(this.size.width - strokeWidthPx, this.size.height - strokeWidthPx)

                // if the whole Rect is covered then paint it entirely
                val style = if (strokeWidthPx * 2 > this.size.minDimension) {
                    // A stroke wider than half the smaller side would overlap itself, so the whole
                    // area is filled instead; for example, a 20 px stroke on a 30 px box is
                    // filled.
                    topLeft = Offset.Zero
                    lSize = this.size
                    Fill
                } else {
                    Stroke(width = strokeWidthPx)
                }

                drawRect(
                    brush = SolidColor(targetColor),
                    topLeft = topLeft,
                    size = lSize,
                    style = style
                )
            }
        }
    }
