/*
 * Holds the styling for a marker at the center target and for the circle around it. By default the
 * stroke has zero width and is fully transparent, and the red fill is drawn at 10% alpha.
 */
package com.cysaria.common.maps

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.toArgb
import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_red

data class TargetMarkerOnCenterConfig(
    val circleRadius: Double = 500.0,
    val circleStrokeWidth: Float = 0f,
    val circleStrokeColor: Int = color_red.copy(alpha = 0.0f).toArgb(),
    val circleFillColor: Int = color_red.copy(alpha = 0.1f).toArgb(),
    @DrawableRes
    val markerDrawableResId: Int = R.drawable.ic_dot
)
