/*
 * Provides Compose modifier extensions for a rounded, clipped background with a border, for
 * conditional chaining, for system-bar padding and for mirroring. thenIf underlies the Android 11
 * helpers. When isAndroid11 is false, these helpers add a fixed padding on top of the inset
 * padding. Both flip helpers delegate to autoFlip.
 */
package com.cysaria.common.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val STATIC_STATUS_BAR_HEIGHT_DP = 20.dp
val STATIC_NAVIGATION_BAR_HEIGHT_DP = 40.dp

/**
 * Clipping comes before the background so the fill keeps the corners. The border uses the same
 * shape and is drawn last, so it sits on top. By default it matches the fill colour.
 */
fun Modifier.roundedCornerBackgroundWithBorder(
    cornerSize: Dp = 6.dp,
    backgroundColor: Color,
    borderWidth: Dp = 1.dp,
    borderColor: Color = backgroundColor,
) = this
    .clip(RoundedCornerShape(cornerSize))
    .background(backgroundColor)
    .border(borderWidth, borderColor, RoundedCornerShape(cornerSize))

/**
 * When condition is false, other is never invoked and then(Modifier) leaves the chain unchanged.
 */
@Composable
fun Modifier.thenIf(condition: Boolean, other: @Composable () -> Modifier) =
    then(if (condition) other() else Modifier)

@Composable
fun Modifier.thenIfBelowAndroid11(other: @Composable () -> Modifier) =
    thenIf(!isAndroid11, other)

/**
 * The static 20dp is added after statusBarsPadding rather than replacing it.
 */
@Composable
fun Modifier.statusBarsPaddingCompact(): Modifier = statusBarsPadding()
    .thenIfBelowAndroid11 { Modifier.padding(top = STATIC_STATUS_BAR_HEIGHT_DP) }

@Composable
fun Modifier.navigationBarsPaddingCompact(bottom: Dp = STATIC_NAVIGATION_BAR_HEIGHT_DP): Modifier = navigationBarsPadding()
    .thenIfBelowAndroid11 { Modifier.padding(bottom = bottom) }

@Composable
fun Modifier.verticalFlip(flipped: Boolean): Modifier {
    return autoFlip(true, flipped)
}

@Composable
fun Modifier.horizontalFlip(flipped: Boolean): Modifier {
    return autoFlip(false, flipped)
}

/**
 * For example, vertical=false with flipped=true gives scaleX -1 and scaleY 1. With flipped=false,
 * both scales are 1, but the layer is still added.
 */
@Composable
fun Modifier.autoFlip(vertical: Boolean, flipped: Boolean): Modifier {
    return graphicsLayer(
        /* scaleX = */ if (!vertical && flipped) -1f else 1f,
        /* scaleY = */ if (flipped && vertical) -1f else 1f
    )
}
