package com.cysaria.common.cards.driverLicense

import android.content.res.Configuration
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Sizes a licence card: the width is the available width (at most the screen's width) and the
 * height follows the ID-1 card ratio (85.60 x 53.98 mm), so background and content share bounds.
 */
object LicenseCardUtils {

    private const val CARD_ASPECT_RATIO = 85.60f / 53.98f

    fun measureLicenseCardSize(
        scope: MeasureScope,
        configuration: Configuration,
        constraints: Constraints,
        measurable: Measurable
    ): MeasureResult = with(scope) {
        val screenWidth = configuration.screenWidthDp.toFloat().times(density).roundToInt()
        val width = when {
            constraints.hasBoundedWidth && screenWidth > 0 -> min(constraints.maxWidth, screenWidth)
            constraints.hasBoundedWidth -> constraints.maxWidth
            else -> screenWidth
        }.coerceAtLeast(constraints.minWidth)
        val height = (width / CARD_ASPECT_RATIO).roundToInt()
            .coerceIn(constraints.minHeight, if (constraints.hasBoundedHeight) constraints.maxHeight else Int.MAX_VALUE)
        val placeable = measurable.measure(Constraints.fixed(width, height))
        layout(width, height) { placeable.place(0, 0) }
    }
}
