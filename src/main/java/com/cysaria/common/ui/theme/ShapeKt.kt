/*
 * Supplies the Shapes that RtaOneTheme.shapes returns when no provider sets one: small corners
 * round at 15dp, and medium and large corners at 20dp.
 */
@file:JvmName("ShapeKt")

package com.cysaria.common.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * Being static, a newly provided value recomposes the whole provided subtree rather than tracking
 * individual reads.
 */
val LocalShapes: ProvidableCompositionLocal<Shapes> = staticCompositionLocalOf {
    Shapes(
        small = RoundedCornerShape(15.dp),
        medium = RoundedCornerShape(20f.dp),
        large = RoundedCornerShape(20f.dp)
    )
}
